package unnamed;

/** Where playback was or is, kept under its short name: the position in milliseconds. */
public final class e62 {
    public final long positionMs;

    public e62(long positionMs) {
        this.positionMs = positionMs;
    }
}
