package unnamed;

import java.util.NoSuchElementException;

/**
 * Failure helpers: noSuchElement and propagate always throw, and callers write a return or "throw
 * null" after the call only to satisfy the compiler. error and e only log, at error level through
 * the app's default log tag, and the caller goes on.
 */
public final class AppLogger {
    private AppLogger() {
    }

    /** An iterator's next() past the last element. */
    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    /** Rethrows a checked exception wrapped in a RuntimeException. */
    public static void propagate(Throwable cause) {
        throw new RuntimeException(cause);
    }

    /** Logs a failure the caller recovers from (VpnTunnelHelper.queryRouteTable then returns 0). */
    public static void error(String message) {
        new LogEntry(null).error(message);
    }

    /**
     * Logs an iterator's next() past the last element; the caller then returns null instead of
     * throwing NoSuchElementException.
     */
    public static void e() {
        new LogEntry(null).error("next() called past the last element");
    }
}
