package unnamed;

import java.io.Serializable;

/**
 * Base of compiled suspend bodies: resumeWith runs invokeSuspend with the result and hands what it
 * returns on to completion, unrolling chains of such bodies in a loop instead of recursing. A
 * body that returns CoroutineIntrinsics.SUSPENDED is resumed again later; a body that throws
 * completes with a ResultFailure.
 */
public abstract class ContinuationBase implements Continuation, Serializable {
    public final Continuation completion;
    /** This continuation as wrapped by the context's dispatcher; set on first interception. */
    public Continuation intercepted;

    public ContinuationBase(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public final void resumeWith(Object result) {
        ContinuationBase current = this;
        Object param = result;
        while (true) {
            Continuation next = current.completion;
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == CoroutineIntrinsics.SUSPENDED) {
                    return;
                }
            } catch (Throwable e) {
                outcome = new ResultFailure(e);
            }
            if (!(next instanceof ContinuationBase)) {
                next.resumeWith(outcome);
                return;
            }
            current = (ContinuationBase) next;
            param = outcome;
        }
    }
}
