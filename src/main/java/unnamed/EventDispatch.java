/*
 * Callback that fires one of two decoder events on a MediaEventListener, passing the source, name
 * and time captured at construction.
 */
package unnamed;

public final class EventDispatch implements Callback {
    public final int kind;
    public final EventSource source;
    public final String name;
    public final long time;

    public EventDispatch(EventSource source, String name, long time, long timeUs, int kind) {
        this.kind = kind;
        this.source = source;
        this.name = name;
        this.time = time;
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 0 reports a decoder input format; every other kind value, not just 1, reports a
        // stall.
        switch (this.kind) {
            case 0:
                MediaEventListener mediaEventListener = (MediaEventListener) obj;
                mediaEventListener.getClass();
                mediaEventListener.onDecoderInputFormat(this.source, this.name, this.time);
                return;
            default:
                MediaEventListener mediaEventListener2 = (MediaEventListener) obj;
                mediaEventListener2.getClass();
                mediaEventListener2.onDecoderStalled(this.source, this.name, this.time);
                return;
        }
    }
}
