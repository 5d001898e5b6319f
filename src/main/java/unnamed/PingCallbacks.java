/*
 * Holds a one-shot completion for keepalive ping callbacks. Callbacks added before completion are
 * stored with their executor in insertion order. The first call to completeAtNow or completeWith
 * marks completion and records either a time or a message. It detaches the stored callbacks under
 * the lock and then dispatches a KeepaliveTask to each one outside it. Callbacks added later are
 * dispatched at once with the recorded outcome. Executor failures are logged at SEVERE and never
 * rethrown.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class PingCallbacks {
    public static final Logger LOGGER = Logger.getLogger(PingCallbacks.class.getName());
    public boolean completed;
    /**
     * Set to null on completion; before that it is read and written only inside synchronized
     * blocks.
     */
    public LinkedHashMap callbacks = new LinkedHashMap<>();
    public final long timeoutNanos;
    public final ElapsedClock clock;
    /**
     * addCallback checks this first and falls back to timeNanos only when it is null.
     */
    public DetailMessage result;
    public long timeNanos;

    public PingCallbacks(long timeoutNanos, ElapsedClock clock) {
        this.timeoutNanos = timeoutNanos;
        this.clock = clock;
    }

    public final void addCallback(KeepalivePinger callback) {
        InlineExecutor executor = InlineExecutor.INSTANCE;
        KeepaliveTask task;
        synchronized (this) {
            if (!this.completed) {
                // A callback added twice keeps one entry, because the map key is the callback.
                this.callbacks.put(callback, executor);
                return;
            }
            DetailMessage detailMessage = this.result;
            if (detailMessage != null) {
                task = new KeepaliveTask(callback, detailMessage);
            } else {
                long time = this.timeNanos;
                task = new KeepaliveTask(callback, time);
            }
        }
        // Runs outside the monitor, so callback code never executes while this object is locked.
        try {
            executor.execute(task);
        } catch (Throwable th) {
            LOGGER.log(Level.SEVERE, "Failed to execute PingCallback", th);
        }
    }

    public final void completeAtNow() {
        LinkedHashMap linkedHashMap;
        long elapsed;
        synchronized (this) {
            if (this.completed) {
                return;
            }
            this.completed = true;
            // The clock is read once; the same value is stored and handed to every pending
            // callback.
            elapsed = this.timeNanos = this.clock.elapsedNanos();
            linkedHashMap = this.callbacks;
            this.callbacks = null;
        }
        // Iterates the detached map outside the lock. addCallback sees completed and no longer
        // adds to it.
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            Executor executor = (Executor) entry.getValue();
            KeepalivePinger callback = (KeepalivePinger) entry.getKey();
            KeepaliveTask task = new KeepaliveTask(callback, elapsed);
            try {
                executor.execute(task);
            } catch (Throwable th) {
                LOGGER.log(Level.SEVERE, "Failed to execute PingCallback", th);
            }
        }
    }

    public final void completeWith(DetailMessage detailMessage) {
        LinkedHashMap linkedHashMap;
        synchronized (this) {
            // Any completion after the first returns here; for example, completeWith after
            // completeAtNow leaves result null and dispatches nothing.
            if (this.completed) {
                return;
            }
            this.completed = true;
            this.result = detailMessage;
            linkedHashMap = this.callbacks;
            this.callbacks = null;
        }
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            KeepalivePinger callback = (KeepalivePinger) entry.getKey();
            Executor executor = (Executor) entry.getValue();
            KeepaliveTask task = new KeepaliveTask(callback, detailMessage);
            try {
                executor.execute(task);
            } catch (Throwable th) {
                LOGGER.log(Level.SEVERE, "Failed to execute PingCallback", th);
            }
        }
    }
}
