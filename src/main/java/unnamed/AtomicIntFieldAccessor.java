/*
 * Lock strategy over an int field of LockOwner: acquiring atomically swaps that field from 0 to
 * -1, and releasing writes 0 back.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class AtomicIntFieldAccessor extends LockStrategy {
    public final AtomicIntegerFieldUpdater updater;

    public AtomicIntFieldAccessor(AtomicIntegerFieldUpdater updater) {
        this.updater = updater;
    }

    @Override
    public final boolean tryAcquire(LockOwner owner) {
        // Returns false at once, without waiting, when the field is not 0.
        return this.updater.compareAndSet(owner, 0, -1);
    }

    @Override
    public final void release(LockOwner owner) {
        this.updater.set(owner, 0);
    }
}
