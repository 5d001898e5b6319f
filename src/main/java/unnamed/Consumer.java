package unnamed;

import java.io.IOException;

/**
 * Receives the load events of a media source for a window index and period (null when the event
 * is not tied to a period). Every method has an empty default.
 */
public interface Consumer {
    default void onDownstreamFormatChanged(int windowIndex, TimelineInfo mediaPeriodId, MediaLoadData mediaLoadData) {
    }

    default void onLoadStarted(int windowIndex, TimelineInfo mediaPeriodId, ItemInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    default void onLoadCompleted(int windowIndex, TimelineInfo mediaPeriodId, ItemInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    default void onLoadError(int windowIndex, TimelineInfo mediaPeriodId, ItemInfo loadEventInfo, MediaLoadData mediaLoadData,
            IOException error, boolean wasCanceled) {
    }

    default void onUpstreamDiscarded(int windowIndex, TimelineInfo mediaPeriodId, ItemInfo loadEventInfo, MediaLoadData mediaLoadData,
            int retryCount) {
    }

    default void onMediaPeriodReleased(int windowIndex, TimelineInfo mediaPeriodId, MediaLoadData mediaLoadData) {
    }
}
