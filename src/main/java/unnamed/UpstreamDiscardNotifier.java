/*
 * Holds the arguments of one upstream-discard event. accept hands them to the listener's
 * onUpstreamDiscarded, together with the dispatcher's windowIndex and mediaPeriodId read at the
 * time of the call, not when the notifier was made.
 */
package unnamed;

/**
 * Tells a Consumer that loaded data was discarded upstream, for the dispatcher's window and
 * period.
 */
public final class UpstreamDiscardNotifier implements DecodeOptions {
    public final MediaSourceEventDispatcher dispatcher;
    public final ItemInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final int retryCount;

    public UpstreamDiscardNotifier(MediaSourceEventDispatcher dispatcher, ItemInfo loadEventInfo, MediaLoadData mediaLoadData, int retryCount) {
        this.dispatcher = dispatcher;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.retryCount = retryCount;
    }

    /**
     * The listener must be a Consumer; any other object fails the cast with ClassCastException.
     */
    @Override
    public void accept(Object listener) {
        ((Consumer) listener).onUpstreamDiscarded(this.dispatcher.windowIndex, this.dispatcher.mediaPeriodId, this.loadEventInfo, this.mediaLoadData, this.retryCount);
    }
}
