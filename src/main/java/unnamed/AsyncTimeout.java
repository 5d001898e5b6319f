package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.PriorityQueue;

/**
 * A timeout enforced by a watchdog thread: between enter() and exit() an operation that runs past
 * its timeout or deadline gets timedOut() called on the watchdog thread (subclasses close the
 * socket or cancel the stream there). exit() tells whether that happened.
 */
public class AsyncTimeout extends TimeoutPolicy implements Comparable<AsyncTimeout> {
    private static final PriorityQueue<AsyncTimeout> queue = new PriorityQueue<>();
    private static Thread watchdog;

    private boolean inQueue;
    private boolean timedOut;
    private long timeoutAt;

    public final void enter() {
        long timeoutNanos = timeoutNanos();
        boolean hasDeadline = hasDeadline();
        if (timeoutNanos == 0L && !hasDeadline) {
            return;
        }
        long now = System.nanoTime();
        long at = timeoutNanos != 0L ? now + timeoutNanos : Long.MAX_VALUE;
        if (hasDeadline) {
            at = Math.min(at, deadlineNanoTime());
        }
        synchronized (AsyncTimeout.class) {
            if (this.inQueue) {
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            this.inQueue = true;
            this.timedOut = false;
            this.timeoutAt = at;
            queue.add(this);
            if (watchdog == null) {
                watchdog = new Thread(AsyncTimeout::watch, "Okio Watchdog");
                watchdog.setDaemon(true);
                watchdog.start();
            }
            AsyncTimeout.class.notifyAll();
        }
    }

    /** Returns true if the timeout fired while the operation was running. */
    public final boolean exit() {
        synchronized (AsyncTimeout.class) {
            if (!this.inQueue) {
                return this.timedOut;
            }
            this.inQueue = false;
            queue.remove(this);
            return false;
        }
    }

    /** Called on the watchdog thread when the timeout fires. */
    public void timedOut() {
    }

    /** The exception to throw for a timed-out operation, with cause attached when given. */
    public IOException newTimeoutException(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }

    @Override
    public final int compareTo(AsyncTimeout other) {
        return Long.compare(this.timeoutAt - other.timeoutAt, 0L);
    }

    private static void watch() {
        while (true) {
            AsyncTimeout expired;
            synchronized (AsyncTimeout.class) {
                AsyncTimeout head = queue.peek();
                if (head == null) {
                    try {
                        AsyncTimeout.class.wait();
                    } catch (InterruptedException ignored) {
                    }
                    continue;
                }
                long waitNanos = head.timeoutAt - System.nanoTime();
                if (waitNanos > 0) {
                    try {
                        AsyncTimeout.class.wait(waitNanos / 1000000L, (int) (waitNanos % 1000000L));
                    } catch (InterruptedException ignored) {
                    }
                    continue;
                }
                queue.poll();
                head.inQueue = false;
                head.timedOut = true;
                expired = head;
            }
            expired.timedOut();
        }
    }
}
