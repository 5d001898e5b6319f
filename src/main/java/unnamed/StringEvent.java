package unnamed;

/** Analytics event with a name: kinds 0 (video, event 1019) and 1 (audio) tell the listener that the named decoder was released. */
public final class StringEvent implements Callback {
    public final EventSource eventTime;
    public final String name;
    public final int kind;

    public StringEvent(EventSource eventTime, String name, int kind) {
        this.eventTime = eventTime;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        ((MediaEventListener) listener).onDecoderReleased(this.eventTime, this.name);
    }
}
