package unnamed;

/** Throws for failed checks: arguments that can't be used, a bad state, an index out of range. */
public final class Failures {
    public static void raise(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws IllegalStateException without a message, for a failed state check. */
    public static void throwStateFailure() {
        throw new IllegalStateException();
    }

    /** Throws IndexOutOfBoundsException with message. */
    public static void throwIndexError(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
