package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * How long an I/O operation may take: a per-operation timeout and an absolute deadline (both on
 * System.nanoTime). NONE never times out. Sources and sinks hand theirs out so callers can bound
 * a read or write.
 */
public class TimeoutPolicy {
    public static final TimeoutPolicy NONE = new TimeoutPolicy() {
        @Override
        public TimeoutPolicy timeout(long timeout, TimeUnit unit) {
            return this;
        }

        @Override
        public TimeoutPolicy deadlineNanoTime(long deadlineNanoTime) {
            return this;
        }
    };

    public long timeoutNanos;
    public boolean hasDeadline;
    public long deadlineNanoTime;

    public TimeoutPolicy timeout(long timeout, TimeUnit unit) {
        if (timeout < 0) {
            throw new IllegalArgumentException("timeout < 0: " + timeout);
        }
        this.timeoutNanos = unit.toNanos(timeout);
        return this;
    }

    public long timeoutNanos() {
        return this.timeoutNanos;
    }

    public boolean hasDeadline() {
        return this.hasDeadline;
    }

    public long deadlineNanoTime() {
        if (!this.hasDeadline) {
            throw new IllegalStateException("No deadline");
        }
        return this.deadlineNanoTime;
    }

    public TimeoutPolicy deadlineNanoTime(long deadlineNanoTime) {
        this.hasDeadline = true;
        this.deadlineNanoTime = deadlineNanoTime;
        return this;
    }

    public TimeoutPolicy clearTimeout() {
        this.timeoutNanos = 0L;
        return this;
    }

    public TimeoutPolicy clearDeadline() {
        this.hasDeadline = false;
        return this;
    }

    /** Throws when the thread was interrupted or the deadline has passed. */
    public void throwIfReached() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        }
        if (this.hasDeadline && this.deadlineNanoTime - System.nanoTime() <= 0) {
            throw new InterruptedIOException("deadline reached");
        }
    }
}
