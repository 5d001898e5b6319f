package unnamed;

/** A group of subtitle cues (CaptionParams) that starts showing at timeUs. */
public final class Frame {
    public final ImmutableList2 items;
    public final long timeUs;

    public Frame(ImmutableList2 items, long timeUs) {
        this.items = items;
        this.timeUs = timeUs;
    }
}
