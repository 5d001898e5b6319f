package unnamed;

/**
 * State of a CancellableContinuationImpl that is neither resumed nor cancelled yet.
 */
public final class ActiveMarker {
    public static final ActiveMarker INSTANCE = new ActiveMarker();

    private ActiveMarker() {
    }

    @Override
    public String toString() {
        return "Active";
    }
}
