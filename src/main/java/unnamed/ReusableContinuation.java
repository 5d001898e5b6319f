package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A continuation resumed through its dispatcher: resumeWith runs the wrapped continuation on the
 * dispatcher's executor. It also caches one CancellableContinuationImpl for reuse across
 * suspensions in _reusableCancellableContinuation: null (none), DispatchedSymbols.REUSABLE_CLAIMED
 * (claimed by a suspension in progress), the cached waiter, or a Throwable (a cancellation that
 * arrived while claimed, to be applied when the claim is released).
 */
public final class ReusableContinuation implements Continuation {
    public static final AtomicReferenceFieldUpdater reusableUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ReusableContinuation.class, Object.class, "_reusableCancellableContinuation");
    private volatile Object _reusableCancellableContinuation;
    public final KeyedElement dispatcher;
    public final Continuation continuation;

    public ReusableContinuation(KeyedElement dispatcher, Continuation continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public ElementContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        dispatcher.execute(() -> continuation.resumeWith(result));
    }

    /**
     * Ends a claim by caching waiter for the next suspension. Returns the postponed cancellation
     * cause instead if one arrived during the claim (the slot is then cleared).
     */
    public Throwable releaseClaim(CancellableContinuationImpl waiter) {
        while (true) {
            Object state = reusableUpdater.get(this);
            if (state == DispatchedSymbols.REUSABLE_CLAIMED) {
                if (reusableUpdater.compareAndSet(this, state, waiter)) {
                    return null;
                }
            } else if (state instanceof Throwable) {
                if (reusableUpdater.compareAndSet(this, state, null)) {
                    return (Throwable) state;
                }
            } else {
                return null;
            }
        }
    }
}
