package unnamed;

/** Whether the media is playing (not paused, not buffering, not ended) changed. */
public final class PlayingChangedEvent implements EngineEvent {
    public final boolean playing;

    public PlayingChangedEvent(boolean playing) {
        this.playing = playing;
    }
}
