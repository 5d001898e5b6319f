package unnamed;

/**
 * One D-pad press for the reducer: the key, when it happened (elapsedRealtime), how long the key
 * has been held and the key's repeat count (0 for the first down).
 */
public final class DpadEvent implements PlayerEvent {
    public final KeyDirection key;
    public final long time;
    public final long heldMs;
    public final int repeatCount;

    public DpadEvent(KeyDirection key, long time, long heldMs, int repeatCount) {
        this.key = key;
        this.time = time;
        this.heldMs = heldMs;
        this.repeatCount = repeatCount;
    }
}
