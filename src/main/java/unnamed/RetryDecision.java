package unnamed;

/**
 * What to do after a load error: type 0 retry (after retryDelayMillis, -9223372036854775807 for
 * the default), 1 retry and reset the error count, 2 stop and report the error, 3 stop as fatal.
 */
public final class RetryDecision {
    public final int type;
    public final long retryDelayMillis;

    public RetryDecision(int type, long retryDelayMillis) {
        this.type = type;
        this.retryDelayMillis = retryDelayMillis;
    }

    public boolean isRetry() {
        return this.type == 0 || this.type == 1;
    }
}
