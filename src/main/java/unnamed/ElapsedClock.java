package unnamed;

/** Measures the time since it was (re)started. */
public final class ElapsedClock {
    public long startNanos = System.nanoTime();

    /** Starts measuring from now. */
    public void init() {
        startNanos = System.nanoTime();
    }

    public long elapsedNanos() {
        return System.nanoTime() - startNanos;
    }
}
