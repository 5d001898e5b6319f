/*
 * Runnable that shuts down an owner's connections and releases its bookkeeping. It stops each
 * connection's handler except the excluded one, cancels the timeout and pending futures, and may
 * decrement an active counter. Last, it removes the owner from a shared tracker set and dispatches
 * the tracker's pending output once no owners remain.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.Future;

public final class ShutdownTask implements Runnable {
    public final ConnectionOwner owner;
    public final Collection connections;
    public final ConnectionEntry excluded;
    public final boolean hasTimeout;
    public final Future timeoutFuture;
    public final boolean skipCount;
    public final Future pendingFuture;

    public ShutdownTask(ConnectionOwner owner, Collection connections, ConnectionEntry excluded, boolean hasTimeout, Future timeoutFuture, boolean skipCount, Future pendingFuture) {
        this.owner = owner;
        this.connections = connections;
        this.excluded = excluded;
        this.hasTimeout = hasTimeout;
        this.timeoutFuture = timeoutFuture;
        this.skipCount = skipCount;
        this.pendingFuture = pendingFuture;
    }

    @Override
    public final void run() {
        for (ConnectionEntry c : (Collection<ConnectionEntry>) connections) {
            if (c != excluded) c.handler.shutdownNow(ConnectionOwner.SHUTDOWN_REASON);
        }
        if (hasTimeout) {
            if (timeoutFuture != null) timeoutFuture.cancel(false);
            // The counter is decremented unless skipCount is set. Only when it lands exactly on
            // Integer.MIN_VALUE is a follow-up task queued on the owner's executor.
            if (!skipCount && owner.activeCount.decrementAndGet() == Integer.MIN_VALUE)
                owner.executor.execute(new IndexedRunnable(25, this));
        }
        if (pendingFuture != null) pendingFuture.cancel(false);
        ConnectionOwner o = owner;
        // Once the last owner is removed, the pending output is dispatched
        FusionTracker europa = ((BatchOwnerEntry) o.stateHolder.service).accessor;
        OutputItem output = null;
        // The emptied owner set is swapped for a new one under the lock, and the pending output is
        // dispatched only after the lock is released.
        synchronized (europa.lock) {
            ((HashSet)europa.owners).remove(o);
            if (((HashSet)europa.owners).isEmpty()) {
                output = (OutputItem) europa.pending;
                europa.owners = new HashSet();
            }
        }
        if (output != null) ((BatchOwnerEntry) europa.service).dispatcher.dispatch(output);
    }
}
