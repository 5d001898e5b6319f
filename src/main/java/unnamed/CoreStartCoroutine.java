package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The body CoreManager.start launches on the IO dispatcher: runs initializer, creates the core and
 * publishes it in CoreManager.core, then runs onStarted (StartupTask 1) when a core came up.
 */
public final class CoreStartCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LazyInitializer initializer;
    public final StartupTask onStarted;

    public CoreStartCoroutine(LazyInitializer initializer, StartupTask onStarted) {
        this.initializer = initializer;
        this.onStarted = onStarted;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        initializer.invoke();
        TypedDelegate core = CoreManager.INSTANCE.createCore();
        CoreManager.core = core;
        CoreManager.active = core.delegate != null;
        if (CoreManager.active) {
            onStarted.invoke();
        }
        return Unit.INSTANCE;
    }
}
