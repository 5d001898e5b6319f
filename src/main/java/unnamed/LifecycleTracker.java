package unnamed;

import android.os.Looper;

/** The lifecycle state of an owner such as an activity; changed on the main thread only. */
public class LifecycleTracker {
    public final Object owner;
    public LifecycleState state = LifecycleState.INITIALIZED;

    public LifecycleTracker(Object owner) {
        this.owner = owner;
    }

    public final void enforceMainThread(String methodName) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method " + methodName + " must be called on the main thread");
        }
    }

    public final void setCurrentState(LifecycleState newState) {
        enforceMainThread("setCurrentState");
        state = newState;
    }
}
