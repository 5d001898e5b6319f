package unnamed;

/** Show the main controls (not over the completion or error screen). */
public final class ShowControlsEvent implements PlayerEvent {
    public static final ShowControlsEvent INSTANCE = new ShowControlsEvent();

    private ShowControlsEvent() {
    }
}
