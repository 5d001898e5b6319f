package unnamed;

import java.util.NoSuchElementException;

/**
 * Throw helpers: noSuchElement, propagate and error always throw, and callers write a return or
 * "throw null" after the call only to satisfy the compiler. e only logs, through the app's
 * default log tag.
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

    public static void error(String message) {
        throw new RuntimeException(message);
    }

    /**
     * Logs an iterator's next() past the last element; the caller then returns null instead of
     * throwing NoSuchElementException.
     */
    public static void e() {
        new LogEntry(null).error("next() called past the last element");
    }
}
