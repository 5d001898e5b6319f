package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Runs enqueued calls, each on a daemon thread of a pool that grows as needed. */
public final class CallDispatcher {
    private ExecutorService executorService;

    public synchronized ExecutorService executorService() {
        if (this.executorService == null) {
            this.executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<>(), runnable -> {
                Thread thread = new Thread(runnable, "OkHttp Dispatcher");
                thread.setDaemon(true);
                return thread;
            });
        }
        return this.executorService;
    }
}
