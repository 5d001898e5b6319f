package unnamed;

/**
 * The suspension marker and continuation interception: a continuation whose context has a
 * dispatcher (KeyedElement) is resumed through a ReusableContinuation on that dispatcher.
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

    private static Continuation wrap(Continuation continuation) {
        ContextElement dispatcher = continuation.getContext().get(KeyedElement.KEY);
        return dispatcher instanceof KeyedElement ? new ReusableContinuation((KeyedElement) dispatcher, continuation) : continuation;
    }
}
