/*
 * Runs a submitted task inside the decor view's next draw pass and then detaches itself. execute
 * stores the task and triggers a frame. onDraw runs the task and, once activity.drawState.ready is
 * set, posts run to remove the listener. It also posts run when no task is pending and the
 * deadline, ten seconds after construction, has passed. The instance must be registered as an
 * OnDrawListener for onDraw to fire.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

/**
 * 延迟执行器，配合 OnDrawListener 在绘制时执行任务。
 */
public final class DrawDeferredExecutor
        implements ViewTreeObserver.OnDrawListener, Runnable, Executor {

    public final FragmentHost activity;
    public final long deadlineMillis;
    public Runnable pendingTask;
    public boolean postedInvalidate;

    public DrawDeferredExecutor(FragmentHost activity) {
        this.activity = activity;
        this.deadlineMillis = SystemClock.uptimeMillis() + 10000L;
        this.postedInvalidate = false;
    }

    @Override
    public void execute(Runnable command) {
        // Only one task is held, so a second execute before the next draw replaces the first.
        pendingTask = command;
        View decor = activity.getWindow().getDecorView();
        if (postedInvalidate) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decor.invalidate();
            } else {
                decor.postInvalidate();
            }
        } else {
            decor.postOnAnimation(new ObfuscatedRunnableTask(10, this));
        }
    }

    @Override
    public void onDraw() {
        Runnable task = pendingTask;
        if (task != null) {
            task.run();
            pendingTask = null;
            boolean completed;
            synchronized (activity.drawState.lock) {
                completed = activity.drawState.ready;
            }
            if (completed) {
                postedInvalidate = false;
                // Removal is posted rather than done here because a ViewTreeObserver rejects
                // removing an OnDrawListener during draw dispatch.
                activity.getWindow().getDecorView().post(this);
                return;
            }
        } else if (SystemClock.uptimeMillis() > deadlineMillis) {
            postedInvalidate = false;
            activity.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public void run() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
