package unnamed;

/**
 * Analytics events 1009 (kind 1, audio) and 1017 (kind 0, video): a renderer's input format
 * changed. The listeners here take no format-change callback, so delivering it calls nothing; it
 * records the change for the event stream.
 */
public final class FormatChangeEvent implements Callback {
    public final EventSource eventTime;
    public final Format format;
    public final CacheKey2 reuseInfo;
    public final int kind;

    public FormatChangeEvent(EventSource eventTime, Format format, CacheKey2 reuseInfo, int kind) {
        this.eventTime = eventTime;
        this.format = format;
        this.reuseInfo = reuseInfo;
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        ((MediaEventListener) listener).getClass();
    }
}
