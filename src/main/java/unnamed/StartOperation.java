package unnamed;

import java.util.concurrent.CancellationException;

/**
 * The exception a job is cancelled with when no other cause is given; job is the cancelled job.
 */
public final class StartOperation extends CancellationException {
    public final transient Job2 job;

    public StartOperation(String message, Throwable cause, Job2 job) {
        super(message);
        this.job = job;
        if (cause != null) {
            initCause(cause);
        }
    }
}
