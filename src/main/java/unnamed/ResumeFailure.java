package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Exceptional completion that carries a resumed flag; the flag starts at 0 and can be changed
 * atomically through the static field updater.
 */
public final class ResumeFailure extends CompletedExceptionally {
    public static final AtomicIntegerFieldUpdater resumedUpdater;
    private volatile int _resumed;

    public ResumeFailure(Continuation continuation, Throwable th, boolean z) {
        super(th, z);
        this._resumed = 0;
    }

    static {
        resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumeFailure.class, "_resumed");
    }
}
