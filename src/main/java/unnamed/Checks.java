package unnamed;

/**
 * Argument and state checks whose messages are built from a prefix and a value, and Kotlin's
 * addSuppressed.
 */
public final class Checks {

    private Checks() {
    }

    public static void checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }

    /**
     * Attaches suppressed to first, unless they are the same exception.
     */
    public static void addSuppressed(Throwable first, Throwable suppressed) {
        if (first != suppressed) {
            first.addSuppressed(suppressed);
        }
    }

    /**
     * Always throws IllegalStateException with prefix followed by code.
     */
    public static void failWithCode(int code, String prefix) {
        throw new IllegalStateException(prefix + code);
    }

    /**
     * Always throws IllegalArgumentException with prefix followed by value.
     */
    public static void failWithValue(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }
}
