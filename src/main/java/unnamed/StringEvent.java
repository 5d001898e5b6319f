package unnamed;

/**
 * Analytics event with a name: kinds 0 (video, event 1019, onDecoderReleased) and 1 (audio,
 * event 1012, onDecoderInitialized) tell the listener that the named decoder was released.
 */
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
        if (this.kind == 1) {
            ((MediaEventListener) listener).onDecoderInitialized(this.eventTime, this.name);
        } else {
            ((MediaEventListener) listener).onDecoderReleased(this.eventTime, this.name);
        }
    }
}
