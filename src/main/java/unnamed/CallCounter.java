package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/** Successful and failed calls counted so far. */
public final class CallCounter {
    public final AtomicLong successCount = new AtomicLong();
    public final AtomicLong failureCount = new AtomicLong();
}
