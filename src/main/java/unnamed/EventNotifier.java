/*
 * Carries one load event to a listener: accept casts it to Consumer and calls the callback chosen
 * by kind. It passes the dispatcher's window index and period id, as read when accept runs, with
 * the stored load info and media data.
 */
package unnamed;

/**
 * Tells a Consumer that a load finished (kind 0) or started (kind 1), for the dispatcher's window
 * and period.
 */
public final class EventNotifier implements DecodeOptions {
    public final MediaSourceEventDispatcher dispatcher;
    public final ItemInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final int kind;

    public EventNotifier(MediaSourceEventDispatcher dispatcher, ItemInfo loadEventInfo, MediaLoadData mediaLoadData, int kind) {
        this.dispatcher = dispatcher;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.kind = kind;
    }

    @Override
    public void accept(Object listener) {
        switch (this.kind) {
            case 0:
                ((Consumer) listener).onLoadCompleted(this.dispatcher.windowIndex, this.dispatcher.mediaPeriodId, this.loadEventInfo, this.mediaLoadData);
                return;
            // Any kind other than 0, not only 1, calls onLoadStarted.
            default:
                ((Consumer) listener).onLoadStarted(this.dispatcher.windowIndex, this.dispatcher.mediaPeriodId, this.loadEventInfo, this.mediaLoadData);
        }
    }
}
