package unnamed;

/** A position being scrubbed to, before the seek happens. */
public final class ScrubPreviewEvent implements PlayerEvent {
    public final int position;
    public final int duration;
    public final boolean seekable;

    public ScrubPreviewEvent(int position, int duration, boolean seekable) {
        this.position = position;
        this.duration = duration;
        this.seekable = seekable;
    }
}
