package unnamed;

/**
 * A completion handler run when the job it is installed on (parent, set by
 * CoreHelpers.invokeOnCompletion) is being cancelled: invoke passes the cause on to onCancellation.
 * Relies on CompletionHandler for the job link.
 */
public abstract class CancelHandler extends CompletionHandler {

    public final Job2 getJob() {
        return (Job2) parent;
    }

    public abstract Object invoke(Object cause);

    public abstract void onCancellation(Throwable cause);
}
