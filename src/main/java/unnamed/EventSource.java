package unnamed;

/**
 * The moment and playback position a player analytics event refers to. Analytics creates one per
 * event and passes it to the listeners with the event; no caller reads its parts.
 */
public final class EventSource {
}
