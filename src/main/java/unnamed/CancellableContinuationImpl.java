package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A suspension point that can be resumed once or cancelled, wrapping the (intercepted) delegate
 * continuation. Whichever of getResult and dispatchResume runs first decides: if getResult comes
 * first the caller suspends and dispatchResume later resumes delegate; if the resume comes first,
 * getResult returns the result directly.
 * _decisionAndIndex: the decision (0 undecided, 1 suspended, 2 resumed) in the top bits and, in the
 * low 29 bits, the index of the channel cell this waiter occupies (all ones: none).
 * _state: ActiveMarker.INSTANCE while waiting, then the result, a CompletedState, a
 * CompletedExceptionally (resumed with a failure) or a ResumeFailure (cancelled).
 * In mode 2 the delegate is a ReusableContinuation that caches this waiter for reuse.
 */
public final class CancellableContinuationImpl implements Continuation, Waiter {
    public static final AtomicIntegerFieldUpdater decisionUpdater =
            AtomicIntegerFieldUpdater.newUpdater(CancellableContinuationImpl.class, "_decisionAndIndex");
    public static final AtomicReferenceFieldUpdater stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(CancellableContinuationImpl.class, Object.class, "_state");
    private static final int NO_INDEX = 0x1FFFFFFF;
    private static final int UNDECIDED = 0;
    private static final int SUSPENDED = 1;
    private static final int RESUMED = 2;

    private volatile int _decisionAndIndex = NO_INDEX;
    private volatile Object _state = ActiveMarker.INSTANCE;
    public final Continuation delegate;
    /** 1: cancellable; 2: cancellable and reusable (delegate is a ReusableContinuation). */
    public final int mode;
    private Segment cancelSegment;

    public CancellableContinuationImpl(Continuation delegate, int mode) {
        this.delegate = delegate;
        this.mode = mode;
    }

    @Override
    public ElementContext getContext() {
        return delegate.getContext();
    }

    public boolean isActive() {
        return stateUpdater.get(this) == ActiveMarker.INSTANCE;
    }

    /**
     * Records the channel cell this waiter occupies; cancelling the waiter then clears that cell.
     */
    @Override
    public void onCancellation(Segment segment, int index) {
        cancelSegment = segment;
        while (true) {
            int current = decisionUpdater.get(this);
            if (decisionUpdater.compareAndSet(this, current, (current & ~NO_INDEX) | index)) {
                return;
            }
        }
    }

    /**
     * Forgets the channel cell, so a later cancellation leaves it alone.
     */
    public void detach() {
        cancelSegment = null;
    }

    /**
     * Moves an active waiter to the cancelled state (a null cause means a plain cancellation) without
     * resuming the delegate; callers follow with dispatchResume. False if no longer active.
     */
    public boolean cancel(Throwable cause) {
        Throwable reason = cause != null ? cause : new CancellationException("Continuation " + this + " was cancelled normally");
        while (true) {
            Object state = stateUpdater.get(this);
            if (state != ActiveMarker.INSTANCE) {
                return false;
            }
            if (stateUpdater.compareAndSet(this, state, new ResumeFailure(this, reason, false))) {
                Segment segment = cancelSegment;
                int index = decisionUpdater.get(this) & NO_INDEX;
                if (segment != null && index != NO_INDEX) {
                    segment.onCancellation(index);
                }
                return true;
            }
        }
    }

    /**
     * Gives up the waiter after a failure while it was being set up: releases a reusable claim and
     * cancels it.
     */
    public void cancel() {
        releaseClaim();
        if (cancel(null)) {
            dispatchResume();
        }
    }

    /**
     * Resumes with value unless the waiter is no longer active; returns whether it did.
     */
    public boolean tryResume(Object value) {
        if (!stateUpdater.compareAndSet(this, ActiveMarker.INSTANCE, value)) {
            return false;
        }
        dispatchResume();
        return true;
    }

    /**
     * Resumes with proposedUpdate; onCancellation, if given, is run with the cause when the value
     * can't be delivered because the waiter was cancelled first. The result always reaches the
     * delegate itself, which does any dispatching, so resumeMode is not consulted.
     */
    public void resumeImpl(Object proposedUpdate, int resumeMode, Transform onCancellation) {
        while (true) {
            Object state = stateUpdater.get(this);
            if (state == ActiveMarker.INSTANCE) {
                Object update = onCancellation == null ? proposedUpdate : new CompletedState(proposedUpdate, onCancellation, null);
                if (stateUpdater.compareAndSet(this, state, update)) {
                    dispatchResume();
                    return;
                }
                continue;
            }
            // One resume after a cancellation is allowed; its value is dropped.
            if (state instanceof ResumeFailure && ResumeFailure.resumedUpdater.compareAndSet(state, 0, 1)) {
                if (onCancellation != null) {
                    onCancellation.invoke(((ResumeFailure) state).cause);
                }
                return;
            }
            throw new IllegalStateException("Already resumed, but proposed with update " + proposedUpdate);
        }
    }

    @Override
    public void resumeWith(Object result) {
        Object update = result instanceof ResultFailure ? new CompletedExceptionally(((ResultFailure) result).exception, false) : result;
        resumeImpl(update, mode, null);
    }

    /**
     * Marks the waiter resumed; if its caller had already suspended, hands the result to delegate.
     */
    public void dispatchResume() {
        while (true) {
            int current = decisionUpdater.get(this);
            int decision = current >>> 29;
            if (decision == RESUMED) {
                return;
            }
            if (decisionUpdater.compareAndSet(this, current, (RESUMED << 29) | (current & NO_INDEX))) {
                if (decision == SUSPENDED) {
                    delegate.resumeWith(deliveredResult(stateUpdater.get(this)));
                }
                return;
            }
        }
    }

    /**
     * CoroutineIntrinsics.SUSPENDED if the caller must suspend; else the result, or the failure
     * thrown.
     */
    public Object getResult() throws Throwable {
        while (true) {
            int current = decisionUpdater.get(this);
            if ((current >>> 29) != UNDECIDED) {
                break;
            }
            if (decisionUpdater.compareAndSet(this, current, (SUSPENDED << 29) | (current & NO_INDEX))) {
                releaseClaim();
                return CoroutineIntrinsics.SUSPENDED;
            }
        }
        releaseClaim();
        Object state = stateUpdater.get(this);
        if (state instanceof CompletedExceptionally) {
            throw ((CompletedExceptionally) state).cause;
        }
        return state instanceof CompletedState ? ((CompletedState) state).result : state;
    }

    /**
     * In mode 2, caches this waiter in the delegate for the next suspension, or applies a
     * cancellation that arrived while it was claimed.
     */
    private void releaseClaim() {
        if (mode != 2) {
            return;
        }
        Throwable postponed = ((ReusableContinuation) delegate).releaseClaim(this);
        if (postponed != null && cancel(postponed)) {
            dispatchResume();
        }
    }

    private static Object deliveredResult(Object state) {
        if (state instanceof CompletedExceptionally) {
            return new ResultFailure(((CompletedExceptionally) state).cause);
        }
        return state instanceof CompletedState ? ((CompletedState) state).result : state;
    }
}
