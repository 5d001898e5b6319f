package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Logger;

/**
 * Times the retries of a failing name resolution with a backoff policy, inside the channel's
 * synchronization context; a success resets the backoff.
 */
public final class ResolutionRetryScheduler {
    public static final Logger logger = Logger.getLogger(ResolutionRetryScheduler.class.getName());

    public final SerializingExecutor syncContext;
    public final ScheduledExecutorService executor;
    public BackoffPolicy backoffPolicy;
    public ScheduledHandle scheduledHandle;

    public ResolutionRetryScheduler(SerializingExecutor syncContext, ScheduledExecutorService executor) {
        this.syncContext = syncContext;
        this.executor = executor;
    }

    /** Drops a pending retry and starts the backoff over. */
    public void reset() {
        syncContext.checkIsOnContext();
        if (scheduledHandle != null) {
            scheduledHandle.task.cancelled = true;
            scheduledHandle.future.cancel(false);
            scheduledHandle = null;
        }
        backoffPolicy = null;
    }
}
