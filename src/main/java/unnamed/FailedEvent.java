package unnamed;

/** Playback failed: show the error screen with message. */
public final class FailedEvent implements PlayerEvent {
    public final String message;

    public FailedEvent(String message) {
        this.message = message;
    }
}
