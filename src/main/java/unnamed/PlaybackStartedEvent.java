package unnamed;

/**
 * Playback of a new item starts; token is its start position in ms. A positive token raises the
 * restart prompt ("play from the start") until it is dismissed.
 */
public final class PlaybackStartedEvent implements PlayerEvent {
    public final int token;

    public PlaybackStartedEvent(int token) {
        this.token = token;
    }
}
