package unnamed;

/** Playback reached the end of the item: show the completion screen. */
public final class CompletedEvent implements PlayerEvent {
    public static final CompletedEvent INSTANCE = new CompletedEvent();

    private CompletedEvent() {
    }
}
