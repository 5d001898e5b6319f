package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A Counter on a single atomic value, for runtimes where PrimaryCounter can't be used.
 */
public final class FallbackCounter implements Counter {
    private final AtomicLong value = new AtomicLong();

    @Override
    public void increment() {
        value.incrementAndGet();
    }
}
