package unnamed;

/** One event of a batch sent to the player's event listeners: its payload and name. */
public final class EventRecord {
    public final Object payload;
    public final String name;

    public EventRecord(Object payload, String name) {
        this.payload = payload;
        this.name = name;
    }
}
