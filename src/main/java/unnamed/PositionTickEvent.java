package unnamed;

/** A clock tick (elapsedRealtime ms) that lets time-based state, such as the exit toast, expire. */
public final class PositionTickEvent implements PlayerEvent {
    public final long timestamp;

    public PositionTickEvent(long timestamp) {
        this.timestamp = timestamp;
    }
}
