package unnamed;

import android.os.Handler;

/** Posts work to a thread through its handler. */
public final class ThreadMessenger {
    public final Handler handler;

    public ThreadMessenger(Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable task) {
        return this.handler.post(task);
    }
}
