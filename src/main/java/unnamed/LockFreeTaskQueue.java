/*
 * Task queue built from a chain of cores: the current core sits in the volatile _cur field and is
 * advanced by compare-and-set when an operation reports that it must move on. Adding, closing and
 * removing all retry against whatever core is current, so a thread that loses the race picks up
 * the successor another thread installed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeTaskQueue {
    /**
     * Atomic access to _cur; every operation reads the current core through this updater.
     */
    public static final AtomicReferenceFieldUpdater STATE_UPDATER =
        AtomicReferenceFieldUpdater.newUpdater(LockFreeTaskQueue.class, Object.class, "_cur");
    private volatile Object _cur = new QueueCore(8, false);

    /**
     * Returns true once a core accepts the task and false when add reports 2; a result of 1
     * installs the next core and retries, and any other result simply retries.
     */
    public final boolean addTask(Runnable task) {
        QueueCore cur;
        while (true) {
            cur = (QueueCore) STATE_UPDATER.get(this);
            int result = cur.add(task);
            if (result == 0) {
                return true;
            }
            if (result == 1) {
                // close current and append to the new one
                QueueCore next = cur.next();
                // Stops spinning as soon as another thread has replaced cur, since a successor is
                // then already installed.
                while (!STATE_UPDATER.compareAndSet(this, cur, next)) {
                    if (STATE_UPDATER.get(this) != cur) break;
                }
            }
            if (result == 2) return false;
        }
    }

    public final void close() {
        while (true) {
            QueueCore cur = (QueueCore) STATE_UPDATER.get(this);
            if (cur.close()) return;
            QueueCore next = cur.next();
            while (!STATE_UPDATER.compareAndSet(this, cur, next)) {
                if (STATE_UPDATER.get(this) != cur) break;
            }
        }
    }

    /**
     * E.g. upper index 5 and lower index 3 give 2; the final mask keeps the difference within 30
     * bits when an index has wrapped.
     */
    public final int size() {
        QueueCore cur = (QueueCore) STATE_UPDATER.get(this);
        long state = QueueCore.STATE.get(cur);
        // Difference of the two 30-bit indices packed into the state word
        return 0x3fffffff & ((int) ((state & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & state));
    }

    public final Object removeFirst() {
        while (true) {
            QueueCore cur = (QueueCore) STATE_UPDATER.get(this);
            Object first = cur.removeFirst();
            // On FROZEN_MARKER the queue moves on to cur.next() and retries; any other value is
            // returned as the removed element.
            if (first != QueueCore.FROZEN_MARKER) return first;
            QueueCore next = cur.next();
            while (!STATE_UPDATER.compareAndSet(this, cur, next)) {
                if (STATE_UPDATER.get(this) != cur) break;
            }
        }
    }
}
