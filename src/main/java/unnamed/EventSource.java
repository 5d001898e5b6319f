package unnamed;

/**
 * The moment and playback position a player analytics event refers to. Analytics creates one per
 * event, with the player's position then (positionMs), and passes it to the listeners with the
 * event.
 */
public final class EventSource {
    public final long positionMs;

    public EventSource(long positionMs) {
        this.positionMs = positionMs;
    }
}
