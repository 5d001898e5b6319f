package unnamed;

import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

/** Delays between retries: 1 s, then 1.6 times longer each time up to 2 min, each within ±20 %. */
public final class BackoffPolicy {
    public long nextNanos = TimeUnit.SECONDS.toNanos(1);

    public long nextBackoffNanos() {
        long current = nextNanos;
        nextNanos = Math.min((long) (current * 1.6), TimeUnit.MINUTES.toNanos(2));
        return current + (long) (current * 0.2 * (ThreadLocalRandom.current().nextDouble() * 2 - 1));
    }
}
