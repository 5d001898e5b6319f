package unnamed;

import java.util.concurrent.atomic.LongAdder;

/**
 * A Counter that spreads contended increments over several cells (LongAdder). initError records
 * why the striped adder could not be set up on this runtime, in which case
 * CoreHelpers.createDecoderFactory uses a plain atomic counter instead.
 */
public final class PrimaryCounter extends LongAdder implements Counter {
    public static final Throwable initError;

    static {
        Throwable error = null;
        try {
            new LongAdder().increment();
        } catch (Throwable e) {
            error = e;
        }
        initError = error;
    }
}
