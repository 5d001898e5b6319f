package unnamed;

/**
 * One probe result: the status, the movie app's origin it was read for ("" when none) and the
 * app's deploy time ("" when unknown). Compared by value, so the controller notifies listeners only
 * on a real change.
 */
public final class RuntimeState {
    public final RuntimeStatus status;
    public final String origin;
    public final String deployTime;

    public RuntimeState(RuntimeStatus status, String origin, String deployTime) {
        this.status = status;
        this.origin = origin;
        this.deployTime = deployTime;
    }

    /**
     * defaults is the mask of arguments left out: 2 for origin, 4 for deployTime; a left-out
     * value is "".
     */
    public RuntimeState(RuntimeStatus status, String origin, int defaults) {
        this(status, (defaults & 2) != 0 ? "" : origin, "");
    }

    /** The same state read for another origin. */
    public static RuntimeState withOrigin(RuntimeState state, String origin) {
        return new RuntimeState(state.status, origin, state.deployTime);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RuntimeState)) {
            return false;
        }
        RuntimeState that = (RuntimeState) other;
        return status == that.status && Intrinsics.areEqual(origin, that.origin)
                && Intrinsics.areEqual(deployTime, that.deployTime);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(status, origin, deployTime);
    }

    @Override
    public String toString() {
        return "RuntimeState(status=" + status + ", origin=" + origin + ", deployTime=" + deployTime + ")";
    }
}
