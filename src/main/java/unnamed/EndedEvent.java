package unnamed;

/** Playback reached the end of the media; durationMs is its duration. */
public final class EndedEvent implements EngineEvent {
    public final int durationMs;

    public EndedEvent(int durationMs) {
        this.durationMs = durationMs;
    }
}
