package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Measures the network rate of the engine's loads: network bytes accumulate in pendingBytes
 * (BytesTransferredCounter adds them on the loading threads); sample() turns them into a rate over
 * the time since lastUpdateNanos, read from clock, and adds them to totalBytes.
 */
public final class BitrateMeter {
    public final ValueSupplier clock;
    public final AtomicLong pendingBytes = new AtomicLong();
    public long totalBytes;
    public long lastUpdateNanos;

    public BitrateMeter(ValueSupplier clock) {
        this.clock = clock;
        this.lastUpdateNanos = ((Number) clock.create()).longValue();
    }

    /** Bits per second since the last sample, or -1 when no time has passed. */
    public long sample() {
        long now = ((Number) clock.create()).longValue();
        long bytes = pendingBytes.getAndSet(0L);
        long elapsed = now - lastUpdateNanos;
        totalBytes += bytes;
        if (elapsed <= 0L) {
            return -1L;
        }
        lastUpdateNanos = now;
        return bytes * 8L * 1000000000L / elapsed;
    }
}
