package unnamed;

/**
 * Analytics events 1009 (kind 1, audio) and 1017 (kind 0, video): a renderer's input format
 * changed. The listener hears of it through onLoadRequested (audio) or onLoadCanceled (video),
 * with the format and how the decoder could be reused for it (reuseInfo, null when not known).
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
        if (kind == 1) {
            ((MediaEventListener) listener).onLoadRequested(eventTime, format, reuseInfo);
        } else {
            ((MediaEventListener) listener).onLoadCanceled(eventTime, format, reuseInfo);
        }
    }
}
