package unnamed;

/**
 * Failure for a context fold that meets an element kind this app never puts in a context.
 */
public final class ElementChecks {
    private ElementChecks() {
    }

    public static void onUnexpectedElement() {
        throw new IllegalStateException("Unexpected thread context element");
    }
}
