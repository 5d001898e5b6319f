package unnamed;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A channel's calls waiting to start (null when there are none). While any wait, pendingMarker is
 * reported in use; once the channel is shut down and the last one is gone, retryRegistry hears
 * SHUTDOWN_STATUS.
 */
public final class ChannelCalls {
    public static final DetailMessage SHUTDOWN_STATUS = DetailMessage.UNAVAILABLE.withDescription("Channel shutdown invoked");

    public Collection<PendingCall> pendingRequests;
    public final Object pendingMarker = new Object();
    public final AtomicBoolean shutdown = new AtomicBoolean();
    public final InUseAggregator inUseAggregator;
    public final RetryRegistry retryRegistry;

    public ChannelCalls(InUseAggregator inUseAggregator, RetryRegistry retryRegistry) {
        this.inUseAggregator = inUseAggregator;
        this.retryRegistry = retryRegistry;
    }
}
