package unnamed;

/** Playback failed for good: what kind of failure, and the message to show. */
public final class PlaybackErrorEvent implements EngineEvent {
    public final ErrorKind kind;
    public final String message;

    public PlaybackErrorEvent(ErrorKind kind, String message) {
        this.kind = kind;
        this.message = message;
    }
}
