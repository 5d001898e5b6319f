/*
 * A boolean gate that threads can wait on. open() sets the flag and wakes all waiters, close()
 * clears it, and the block methods wait on this object's monitor until the flag is set. Every
 * method is synchronized on the instance, so the flag is read and written under the same lock that
 * wait and notifyAll need. Timed waits measure time with SystemClock.elapsedRealtime.
 */
package unnamed;

import android.os.SystemClock;

public final class ConditionVariable {
    public final HandlerFactory clock;
    public boolean opened;

    public ConditionVariable() {
        this(HandlerFactory.INSTANCE);
    }

    public ConditionVariable(HandlerFactory clock) {
        super();
        this.clock = clock;
    }

    public final synchronized void blockUntilOpen() throws InterruptedException {
        // The loop re-checks the flag after every wakeup, so spurious wakeups are harmless; an
        // interrupt escapes as InterruptedException.
        while(!this.opened) {
            this.clock.getClass();
            this.wait();
        }
    }

    public final synchronized void blockUninterruptibly() {
        boolean interrupted = false;
        while(!this.opened) {
            try {
                this.clock.getClass();
                this.wait();
            }
            catch(InterruptedException e) {
                // Records the interrupt and keeps waiting; the interrupt status is restored once
                // the gate opens.
                interrupted = true;
            }
        }

        if(interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public final synchronized boolean blockUntilOpenFor(long timeoutMs) {
        // A zero or negative timeout does not wait; it only reports the current state.
        if(timeoutMs <= 0L) {
            return this.opened;
        }

        this.clock.getClass();
        long now = SystemClock.elapsedRealtime();
        long endTime = timeoutMs + now;
        if(endTime < now) {
            // deadline overflowed, wait without a timeout
            this.blockUninterruptibly();
        }
        else {
            boolean interrupted = false;
            // Each pass waits only for the time left, recomputed from the clock, so wakeups never
            // push the deadline out. Example: a timeout of 500 at now 1000 gives endTime 1500, and
            // a wakeup at 1200 waits a further 300.
            for(; !this.opened && now < endTime; now = SystemClock.elapsedRealtime()) {
                try {
                    this.clock.getClass();
                    this.wait(endTime - now);
                }
                catch(InterruptedException e) {
                    interrupted = true;
                }

                this.clock.getClass();
            }

            if(interrupted) {
                Thread.currentThread().interrupt();
            }
        }

        return this.opened;
    }

    public final synchronized void close() {
        this.opened = false;
    }

    /**
     * Returns true only on the change from closed to open; opening an already open gate returns
     * false and wakes nobody.
     */
    public final synchronized boolean open() {
        if(this.opened) {
            return false;
        }

        this.opened = true;
        this.notifyAll();
        return true;
    }
}
