/*
 * Wraps a ChannelHolder so that each resolution result also drives a retry scheduler on the owning
 * RetryingResolver. The delegate's result is returned unchanged; an OK result resets the scheduler
 * through its serializing sync context, and any other result schedules owner.refresh after a delay
 * from a backoff policy. Both paths require the caller to already be running on that sync context.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

public final class DnsBackoffInterceptor extends ChannelHolder {
    public final ChannelHolder delegate;
    public final RetryingResolver owner;

    public DnsBackoffInterceptor(RetryingResolver owner, ChannelHolder delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final DetailMessage onResult(ResolverResult networkRequest) {
        DetailMessage detailMessage = this.delegate.onResult(networkRequest);
        if (detailMessage.isOk()) {
            RetryingResolver resolver = this.owner;
            ResolutionRetryScheduler scheduler = resolver.retryScheduler;
            SerializingExecutor Beginner = scheduler.syncContext;
            // Verifies the call is on the sync context before queueing the reset there.
            Beginner.checkIsOnContext();
            Beginner.execute(scheduler::reset);
        } else {
            RetryingResolver resolver2 = this.owner;
            Runnable resolutionTask = resolver2::refresh;
            ResolutionRetryScheduler scheduler2 = this.owner.retryScheduler;
            scheduler2.syncContext.checkIsOnContext();
            if (scheduler2.backoffPolicy == null) {
                // The backoff policy is created lazily on the first failure.
                scheduler2.backoffPolicy = new BackoffPolicy();
            }
            // Only schedule again when no retry is still pending.
            if (scheduler2.scheduledHandle == null || scheduler2.scheduledHandle.task.cancelled || scheduler2.scheduledHandle.task.started) {
                // Each scheduled retry takes the next delay from the same policy object.
                long backoffInNanos = scheduler2.backoffPolicy.nextBackoffNanos();
                scheduler2.scheduledHandle = scheduler2.syncContext.schedule(resolutionTask, backoffInNanos, TimeUnit.NANOSECONDS, scheduler2.executor);
                ResolutionRetryScheduler.logger.log(Level.FINE, "Scheduling DNS resolution backoff for {0}ns", Long.valueOf(backoffInNanos));
            }
        }
        // The caller sees the delegate's result whether or not a retry was scheduled.
        return detailMessage;
    }
}
