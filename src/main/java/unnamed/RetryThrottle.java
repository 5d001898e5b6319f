package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Limits retries and hedges of a channel: new attempts start only while more tokens than threshold are left. */
public final class RetryThrottle {
    public final AtomicInteger tokenCount;
    public final int threshold;

    public RetryThrottle(int maxTokens, int threshold) {
        this.tokenCount = new AtomicInteger(maxTokens);
        this.threshold = threshold;
    }
}
