package unnamed;

import java.util.NoSuchElementException;

/**
 * Throw helpers: each method always throws. Callers write a return or "throw null" after the
 * call only to satisfy the compiler.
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
}
