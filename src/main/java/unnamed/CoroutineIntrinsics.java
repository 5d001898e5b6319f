package unnamed;

/**
 * The suspension marker, continuation interception (a continuation whose context has a
 * dispatcher (KeyedElement) is resumed through a ReusableContinuation on that dispatcher) and
 * the creation of a coroutine from a suspending block.
 */
public final class CoroutineIntrinsics {
    /** Returned by a suspending call that has suspended; its result arrives later via resumeWith. */
    public static final Symbol SUSPENDED = new Symbol("COROUTINE_SUSPENDED");

    private CoroutineIntrinsics() {
    }

    /**
     * The same wrapper is returned every time for a ContinuationBase, so a waiter cached in it can
     * be reused across suspensions.
     */
    public static Continuation intercepted(Continuation continuation) {
        if (continuation instanceof ContinuationBase) {
            ContinuationBase base = (ContinuationBase) continuation;
            if (base.intercepted == null) {
                base.intercepted = wrap(continuation);
            }
            return base.intercepted;
        }
        return wrap(continuation);
    }

    /**
     * A coroutine that has not started: its first resumeWith runs block(receiver, itself), and
     * what block returns, or the value it is resumed with after suspending, goes to completion. A
     * failure it is resumed with goes to completion unchanged.
     */
    public static Continuation createCoroutineUnintercepted(Object receiver, Continuation completion, BinaryFunction block) {
        return new ContinuationBase(completion) {
            private boolean started;

            @Override
            public Object invokeSuspend(Object result) {
                if (started || result instanceof ResultFailure) {
                    return result;
                }
                started = true;
                return block.invoke(receiver, this);
            }

            @Override
            public ElementContext getContext() {
                return completion.getContext();
            }
        };
    }

    private static Continuation wrap(Continuation continuation) {
        ContextElement dispatcher = continuation.getContext().get(KeyedElement.KEY);
        return dispatcher instanceof KeyedElement ? new ReusableContinuation((KeyedElement) dispatcher, continuation) : continuation;
    }
}
