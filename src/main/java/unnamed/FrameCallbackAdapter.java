package unnamed;

import android.view.Choreographer;

/** Runs a task when the choreographer's next frame comes. */
public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    public final Runnable task;

    public FrameCallbackAdapter(Runnable task) {
        this.task = task;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        this.task.run();
    }
}
