package unnamed;

/**
 * A clock that reads the current wall time in nanoseconds since the epoch.
 */
public interface Closeable2 {
    long nowNanos();
}
