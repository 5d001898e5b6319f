package unnamed;

import java.util.concurrent.Executor;

/**
 * The dispatcher element of a context: an executor that resumed continuations run on, found under
 * KEY. CoroutineIntrinsics.intercepted routes resumptions through it; ResultCaster narrows a
 * context element to it.
 */
public abstract class KeyedElement implements ContextElement, Executor {
    public static final Codec KEY = new Codec() {
    };

    @Override
    public final Codec getKey() {
        return KEY;
    }
}
