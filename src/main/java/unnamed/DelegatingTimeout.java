/*
 * Forwards every timeout query and setter to whatever delegate holds at the moment of the call, so
 * assigning a new delegate redirects all later calls. The setters return the delegate's own
 * result, not this wrapper, so a chained call such as timeout(5, SECONDS).clearDeadline() goes on
 * acting on the wrapped timeout.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * A timeout that forwards everything to another one. delegate can be swapped, which detaches
 * this wrapper from the wrapped timeout (set it to TimeoutPolicy.NONE).
 */
public final class DelegatingTimeout extends TimeoutPolicy {
    /**
     * Read afresh on each call, so a swap takes effect from the next forwarded call on.
     */
    public TimeoutPolicy delegate;

    public DelegatingTimeout(TimeoutPolicy delegate) {
        this.delegate = delegate;
    }

    @Override
    public TimeoutPolicy timeout(long timeout, TimeUnit unit) {
        // Returns what the delegate returns, which is usually the delegate itself rather than this
        // wrapper.
        return this.delegate.timeout(timeout, unit);
    }

    @Override
    public long timeoutNanos() {
        return this.delegate.timeoutNanos();
    }

    @Override
    public boolean hasDeadline() {
        return this.delegate.hasDeadline();
    }

    @Override
    public long deadlineNanoTime() {
        return this.delegate.deadlineNanoTime();
    }

    @Override
    public TimeoutPolicy deadlineNanoTime(long deadlineNanoTime) {
        return this.delegate.deadlineNanoTime(deadlineNanoTime);
    }

    @Override
    public TimeoutPolicy clearTimeout() {
        return this.delegate.clearTimeout();
    }

    @Override
    public TimeoutPolicy clearDeadline() {
        return this.delegate.clearDeadline();
    }

    @Override
    public void throwIfReached() throws InterruptedIOException {
        this.delegate.throwIfReached();
    }
}
