/*
 * Pairs a fixed lock object with a settable scheduled future and retry count.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class DelayedTask {
    public final Object lock;
    public ScheduledFuture future;
    public int retryCount;

    public DelayedTask(Object obj) {
        this.lock = obj;
    }
}
