package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs a plain completion handler on cancellation of its job: the first of the cancellation and
 * the completion calls reaches handler, any later one is dropped.
 */
public final class CompletionWrapper extends CancelHandler {
    public final CompletionHandler handler;
    private final AtomicBoolean invoked = new AtomicBoolean();

    public CompletionWrapper(CompletionHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object invoke(Object cause) {
        onCancellation((Throwable) cause);
        return Unit2.INSTANCE;
    }

    @Override
    public void onCancellation(Throwable cause) {
        if (invoked.compareAndSet(false, true)) {
            handler.invoke(cause);
        }
    }
}
