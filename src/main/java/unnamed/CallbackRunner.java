/*
 * Runs one of two actions for a pending call, chosen by the mode given at construction: starting
 * the call's delegate, or removing the call from its connection's pending set. When that set
 * empties, the connection is marked not in use, the set is cleared and shutdown is reported if one
 * was requested.
 */
package unnamed;

import java.util.Collection;

public final class CallbackRunner implements Runnable {
    public final int mode;
    public final PendingCall target;

    public CallbackRunner(PendingCall owner, int mode) {
        this.mode = mode;
        this.target = owner;
    }

    // Mode 0 starts the request; any other mode drops it from the connection's pending set.
    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                PendingCall req = target;

                req.delegate.start();
                break;
            }
            default: {
                PendingCall req = target;
                PendingCallOwner downloader = req.owner;

                Collection<PendingCall> inUse = downloader.connection.pendingRequests;
                // The set is set to null once it empties (below), so a later removal finds null
                // and does nothing.
                if (inUse != null) {
                    inUse.remove(req);
                    if (downloader.connection.pendingRequests.isEmpty()) {
                        downloader.connection.inUseAggregator.updateInUse(downloader.connection.pendingMarker, false);
                        downloader.connection.pendingRequests = null;
                        if (downloader.connection.shutdown.get()) {
                            downloader.connection.retryRegistry.onShutdown(ChannelCalls.SHUTDOWN_STATUS);
                        }
                    }
                }
            }
        }
    }
}
