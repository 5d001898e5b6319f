package unnamed;

/** Show the seek hint for a seek to positionMs until the elapsedRealtime deadline untilMs. */
public final class SeekHintCommand implements PlaybackCommand {
    public final SeekDirection direction;
    public final int positionMs;
    public final long untilMs;

    public SeekHintCommand(SeekDirection direction, int positionMs, long untilMs) {
        this.direction = direction;
        this.positionMs = positionMs;
        this.untilMs = untilMs;
    }
}
