package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

/**
 * The client's pool of open connections (writes). A connection goes idle when its last call is
 * done with it; trigger, the pool's cleanup task, closes connections idle longer than startNs
 * (the keep-alive time) and the oldest idle one while more than five are idle.
 */
public final class FlushScheduler {
    public final ConcurrentLinkedQueue<PendingWrite> writes = new ConcurrentLinkedQueue<>();
    public final long startNs;
    public final WriterTask trigger;

    public FlushScheduler(long keepAliveDuration, TimeUnit unit) {
        this.startNs = unit.toNanos(keepAliveDuration);
        this.trigger = new WriterTask(this, "OkHttp ConnectionPool");
    }

    /** A healthy pooled connection to address with room for call, now counted as in use by it. */
    public PendingWrite acquire(Address address, HttpCall call) {
        for (PendingWrite connection : this.writes) {
            synchronized (connection) {
                if (!connection.isEligible(address)) {
                    continue;
                }
                connection.queue.add(new WeakReference<>(call));
            }
            if (connection.isHealthy()) {
                return connection;
            }
            release(connection, call, false);
        }
        return null;
    }

    /** Adds a new connection, already used by call. */
    public void put(PendingWrite connection, HttpCall call) {
        synchronized (connection) {
            connection.queue.add(new WeakReference<>(call));
        }
        this.writes.add(connection);
        this.trigger.schedule(0L);
    }

    /**
     * call is done with connection. When no call uses it any more it goes idle, or is closed if
     * it may not be reused.
     */
    public void release(PendingWrite connection, HttpCall call, boolean reusable) {
        boolean close;
        synchronized (connection) {
            for (Iterator<Reference<HttpCall>> it = connection.queue.iterator(); it.hasNext(); ) {
                if (it.next().get() == call) {
                    it.remove();
                    break;
                }
            }
            if (!reusable) {
                connection.cancelled = true;
            }
            if (!connection.queue.isEmpty()) {
                return;
            }
            connection.deadlineNs = System.nanoTime();
            close = connection.cancelled;
        }
        if (close) {
            this.writes.remove(connection);
            Util.closeQuietly(connection.resource);
            if (this.writes.isEmpty()) {
                this.trigger.flush();
            }
        } else {
            this.trigger.schedule(0L);
        }
    }

    /**
     * The number of calls using connection, after dropping calls that were garbage collected
     * without closing their response; such a leak also retires the connection. Caller holds the
     * connection's lock.
     */
    public int computeDelay(PendingWrite connection, long now) {
        for (Iterator<Reference<HttpCall>> it = connection.queue.iterator(); it.hasNext(); ) {
            if (it.next().get() == null) {
                it.remove();
                connection.cancelled = true;
                if (connection.queue.isEmpty()) {
                    connection.deadlineNs = now - this.startNs;
                }
            }
        }
        return connection.queue.size();
    }

    /** Closes every idle connection. */
    public void evictAll() {
        List<PendingWrite> evicted = new ArrayList<>();
        for (PendingWrite connection : this.writes) {
            synchronized (connection) {
                if (!connection.queue.isEmpty()) {
                    continue;
                }
                connection.cancelled = true;
            }
            this.writes.remove(connection);
            evicted.add(connection);
        }
        for (PendingWrite connection : evicted) {
            Util.closeQuietly(connection.resource);
        }
        if (this.writes.isEmpty()) {
            this.trigger.flush();
        }
    }
}
