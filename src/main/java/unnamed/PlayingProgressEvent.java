package unnamed;

/** Position and duration (ms) while playing; seekable as the engine reports it. */
public final class PlayingProgressEvent implements PlayerEvent {
    public final int position;
    public final int duration;
    public final boolean seekable;

    public PlayingProgressEvent(int position, int duration, boolean seekable) {
        this.position = position;
        this.duration = duration;
        this.seekable = seekable;
    }
}
