package unnamed;

/**
 * Argument checks of the protocol message runtime.
 */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    /** Always throws IllegalArgumentException with the message. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
