package unnamed;

/**
 * Final state of a job or continuation that ended with an exception; handled says whether the
 * exception was already dealt with.
 */
public class CompletedExceptionally {
    public final Throwable cause;
    public volatile boolean handled;

    public CompletedExceptionally(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + cause + "]";
    }
}
