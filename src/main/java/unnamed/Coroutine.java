package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A coroutine: the job of its body, run in context, which ends when the body completes. When the
 * body fails with anything other than a cancellation, the exception goes to handleException,
 * which subclasses override to report it; this base handles none. A cancelled coroutine stays
 * cancelling until its body returns. No parent job is attached in this copy, so initParentJob has
 * no effect.
 */
public abstract class Coroutine extends Job2 implements Continuation {
    public final ElementContext context;

    public Coroutine(ElementContext context, boolean initParentJob) {
        this.context = context;
    }

    @Override
    public ElementContext getContext() {
        return context;
    }

    @Override
    protected boolean completesOnCancel() {
        return false;
    }

    @Override
    public void resumeWith(Object result) {
        if (result instanceof ResultFailure) {
            Throwable exception = ((ResultFailure) result).exception;
            complete(new CompletedExceptionally(exception, false));
            if (!(exception instanceof CancellationException)) {
                handleException(exception);
            }
        } else {
            complete(result);
        }
    }

    /**
     * Returns whether the exception was handled.
     */
    public boolean handleException(Throwable exception) {
        return false;
    }
}
