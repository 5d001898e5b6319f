/*
 * Carries one load failure's details and, when handed a listener, calls its onLoadError together
 * with the dispatcher's window index and media period id.
 */
package unnamed;

import java.io.IOException;

/**
 * Tells a Consumer that a load failed or was canceled, for the dispatcher's window and period.
 */
public final class LoadErrorNotifier implements DecodeOptions {
    public final MediaSourceEventDispatcher dispatcher;
    public final ItemInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final IOException error;
    public final boolean wasCanceled;

    public LoadErrorNotifier(MediaSourceEventDispatcher dispatcher, ItemInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        this.dispatcher = dispatcher;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    /**
     * The listener is cast to Consumer, so anything else throws ClassCastException; window index
     * and period id are read from the dispatcher when accept runs, not when the notifier is built.
     */
    @Override
    public void accept(Object listener) {
        ((Consumer) listener).onLoadError(this.dispatcher.windowIndex, this.dispatcher.mediaPeriodId, this.loadEventInfo, this.mediaLoadData, this.error, this.wasCanceled);
    }
}
