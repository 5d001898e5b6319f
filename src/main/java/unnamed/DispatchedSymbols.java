package unnamed;

/**
 * Markers of ReusableContinuation's cached-waiter slot.
 */
public final class DispatchedSymbols {
    /** The slot's waiter is in use by a suspension that has not finished yet. */
    public static final Symbol REUSABLE_CLAIMED = new Symbol("REUSABLE_CLAIMED");

    private DispatchedSymbols() {
    }
}
