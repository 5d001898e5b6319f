package unnamed;

import java.util.HashMap;

/** Values by key, starting at the given capacity. */
public final class KeyedStore extends HashMap<Object, Object> {
    public KeyedStore(int capacity) {
        super(capacity);
    }
}
