/*
 * Settles a suspended continuation's state when it is cancelled, using the exception from getJob()
 * as the cause. While the continuation is still active, its delegate's shared state slot is
 * updated through compare-and-set retry loops. A claimed marker is replaced by the exception,
 * which ends the handler. A Throwable already in the slot also ends it. Any other value is cleared
 * to null, after which the continuation is cancelled and, if no longer active, resumed through
 * dispatchResume.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class CancellationHandler extends CancelHandler {
    public final CancellableContinuationImpl job;

    public CancellationHandler(CancellableContinuationImpl cancellableContinuationImpl) {
        this.job = cancellableContinuationImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Throwable or null for the cast to succeed; onCancellation takes
        // its cause from getJob() instead.
        onCancellation((Throwable) obj);
        return Unit2.INSTANCE;
    }

    @Override
    public final void onCancellation(Throwable th) {
        CancellationException exception = getJob().getCancellationException();
        CancellableContinuationImpl this_sendSuspend = this.job;
        if (this_sendSuspend.isActive()) {
            Continuation continuation = this_sendSuspend.delegate;
            ReusableContinuation this_cancelLockFreeInterval = (ReusableContinuation) continuation;
            AtomicReferenceFieldUpdater stateUpdater = ReusableContinuation.reusableUpdater;
            stateLoop:
            while (true) {
                Object obj = stateUpdater.get(this_cancelLockFreeInterval);
                Symbol marker = DispatchedSymbols.REUSABLE_CLAIMED;
                if (Intrinsics.areEqual(obj, marker)) {
                    // hand the cancellation cause over to the waiting state
                    do {
                        if (stateUpdater.compareAndSet(this_cancelLockFreeInterval, marker, exception)) {
                            return;
                        }
                    } while (stateUpdater.get(this_cancelLockFreeInterval) == marker);
                    // The slot no longer holds the marker, so the outer loop re-reads it and
                    // classifies the new value.
                    continue;
                }
                if (obj instanceof Throwable) {
                    return;
                }
                do {
                    // A successful clear leaves the loop to cancel; a lost race to a changed value
                    // re-runs the outer loop.
                    if (stateUpdater.compareAndSet(this_cancelLockFreeInterval, obj, null)) {
                        break stateLoop;
                    }
                } while (stateUpdater.get(this_cancelLockFreeInterval) == obj);
            }
        }
        this_sendSuspend.cancel(exception);
        if (!this_sendSuspend.isActive()) {
            this_sendSuspend.dispatchResume();
        }
    }
}
