/*
 * Passes one released-period event to a Consumer, using the period id and load data captured when
 * the event was made.
 */
package unnamed;

/** Tells a Consumer that the data loaded for a period was released. */
public final class DownstreamEvent implements DecodeOptions {
    public final MediaSourceEventDispatcher dispatcher;
    public final TimelineInfo mediaPeriodId;
    public final MediaLoadData mediaLoadData;

    public DownstreamEvent(MediaSourceEventDispatcher dispatcher, TimelineInfo mediaPeriodId, MediaLoadData mediaLoadData) {
        this.dispatcher = dispatcher;
        this.mediaPeriodId = mediaPeriodId;
        this.mediaLoadData = mediaLoadData;
    }

    /**
     * The window index is read from the dispatcher when accept runs, not when the event is built.
     */
    @Override
    public void accept(Object listener) {
        ((Consumer) listener).onMediaPeriodReleased(dispatcher.windowIndex, mediaPeriodId, mediaLoadData);
    }
}
