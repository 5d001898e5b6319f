package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A coroutine: the completion of its body, run in context. When the body fails with anything other
 * than a cancellation, the exception goes to handleException, which subclasses override to report
 * it; this base handles none. No parent job is attached in this copy, so initParentJob has no
 * effect.
 */
public abstract class Coroutine implements Continuation {
    public final ElementContext context;

    public Coroutine(ElementContext context, boolean initParentJob) {
        this.context = context;
    }

    @Override
    public ElementContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        if (result instanceof ResultFailure) {
            Throwable exception = ((ResultFailure) result).exception;
            if (!(exception instanceof CancellationException)) {
                handleException(exception);
            }
        }
    }

    /**
     * Returns whether the exception was handled.
     */
    public boolean handleException(Throwable exception) {
        return false;
    }
}
