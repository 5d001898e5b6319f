package unnamed;

/** Where playback was or is: the position in milliseconds. */
public final class PositionInfo {
    public final long positionMs;

    public PositionInfo(long positionMs) {
        this.positionMs = positionMs;
    }
}
