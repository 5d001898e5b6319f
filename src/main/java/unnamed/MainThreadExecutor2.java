/*
 * An Executor that runs tasks by posting them to one Handler.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class MainThreadExecutor2 implements Executor {
    public final Handler handler;

    public MainThreadExecutor2(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        // This call throws a NullPointerException for a null runnable before anything is posted.
        runnable.getClass();
        Handler handler = this.handler;
        // Handler.post returns false when the Handler's looper is exiting, and that is reported to
        // the caller as a rejection.
        if (handler.post(runnable)) {
            return;
        }
        throw new RejectedExecutionException(handler + " is shutting down");
    }
}
