package unnamed;

/** A name resolver whose failed resolutions are retried later by retryScheduler. */
public abstract class RetryingResolver {
    public final ResolutionRetryScheduler retryScheduler;

    public RetryingResolver(ResolutionRetryScheduler retryScheduler) {
        this.retryScheduler = retryScheduler;
    }

    /** Resolves the name again. */
    public abstract void refresh();
}
