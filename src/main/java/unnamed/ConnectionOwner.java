package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Owns connections of a shared service. activeCount counts the shutdowns still running; its top
 * bit is set once the owner is shutting down, so it reaches Integer.MIN_VALUE when the last one
 * ends, and terminated() then runs on executor.
 */
public final class ConnectionOwner {
    public static final DetailMessage SHUTDOWN_REASON = DetailMessage.UNAVAILABLE.withDescription("Shutdown");

    public final AtomicInteger activeCount = new AtomicInteger();
    public final Executor executor;
    public final FusionTracker stateHolder;
    public final CountDownLatch terminatedLatch = new CountDownLatch(1);

    public ConnectionOwner(Executor executor, FusionTracker stateHolder) {
        this.executor = executor;
        this.stateHolder = stateHolder;
    }

    public void terminated() {
        terminatedLatch.countDown();
    }
}
