/*
 * Relays media load events from one child source, identified by id, to the listeners of the
 * registry's two event dispatchers, after remapping the window index, the period and the load
 * times through the registry. Each callback first calls prepareDispatch, which resolves the
 * child's period in the registry's terms and rebuilds the cached dispatchers only when the index
 * or period has changed. Events whose period cannot be resolved are dropped. The callbacks shown
 * send through primaryEvents only, while secondaryEvents is kept in step with it.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

public final class ForwardingListener2 implements Consumer, MediaEventListener {
    /**
     * Key passed to every registry mapping call, telling the registry which child source the
     * events came from.
     */
    public final Object id;
    public MediaSourceEventDispatcher primaryEvents;
    public MediaSourceEventDispatcher secondaryEvents;
    public final MediaSourceRegistry registry;

    public ForwardingListener2(MediaSourceRegistry mediaSourceRegistry, Object obj) {
        this.registry = mediaSourceRegistry;
        // Both dispatchers start at window 0 with no period; prepareDispatch replaces them on the
        // first event whose mapping differs.
        this.primaryEvents = new MediaSourceEventDispatcher(mediaSourceRegistry.eventDispatcher.listeners, 0, null);
        this.secondaryEvents = new MediaSourceEventDispatcher(mediaSourceRegistry.drmEventDispatcher.listeners, 0, null);
        this.id = obj;
    }

    // Returns the response with its start and end times mapped by the registry, or the same instance if unchanged
    public final MediaLoadData adjustResponse(MediaLoadData response, TimelineInfo timelineInfo) {
        long j = response.startTimeMs;
        MediaSourceRegistry mediaSourceRegistry = this.registry;
        Object obj = this.id;
        long adjustedTimeUs = mediaSourceRegistry.getAdjustedTimeUs(j, obj);
        long j2 = response.endTimeMs;
        long adjustedTimeUs2 = mediaSourceRegistry.getAdjustedTimeUs(j2, obj);
        // Returning the same instance when neither time changed avoids allocating a new MediaLoadData
        // per event.
        if (adjustedTimeUs == j && adjustedTimeUs2 == j2) {
            return response;
        }
        return new MediaLoadData(response.dataType, response.trackType, response.trackFormat, response.trackSelectionReason, response.trackSelectionData, adjustedTimeUs, adjustedTimeUs2);
    }

    /**
     * Returns false when a period was given but the registry cannot resolve it, which tells the
     * caller to drop the event; a null period stays null, so window-level events still go out. For
     * example, if the registry maps index 2 to 5 and the cached dispatcher already holds 5 with an
     * equal period, no new dispatcher is made.
     */
    public final boolean prepareDispatch(int i, TimelineInfo timelineInfo) {
        TimelineInfo timelineInfo2 = null;
        Object obj = this.id;
        MediaSourceRegistry mediaSourceRegistry = this.registry;
        if (timelineInfo != null) {
            timelineInfo2 = mediaSourceRegistry.resolveTimeline(obj, timelineInfo);
            if (timelineInfo2 == null) {
                return false;
            }
        }
        int adjustedIndex = mediaSourceRegistry.getAdjustedIndex(i, obj);
        MediaSourceEventDispatcher mediaSourceEventDispatcher = this.primaryEvents;
        // Objects.equals treats two null periods as equal, so window-only events keep reusing the
        // cached dispatcher.
        if (mediaSourceEventDispatcher.windowIndex != adjustedIndex || !Objects.equals(mediaSourceEventDispatcher.mediaPeriodId, timelineInfo2)) {
            this.primaryEvents = new MediaSourceEventDispatcher(mediaSourceRegistry.eventDispatcher.listeners, adjustedIndex, timelineInfo2);
        }
        MediaSourceEventDispatcher mediaSourceEventDispatcher2 = this.secondaryEvents;
        if (mediaSourceEventDispatcher2.windowIndex != adjustedIndex || !Objects.equals(mediaSourceEventDispatcher2.mediaPeriodId, timelineInfo2)) {
            this.secondaryEvents = new MediaSourceEventDispatcher(mediaSourceRegistry.drmEventDispatcher.listeners, adjustedIndex, timelineInfo2);
        }
        return true;
    }

    @Override
    public final void onDownstreamFormatChanged(int windowIndex, TimelineInfo mediaPeriodId, MediaLoadData mediaLoadData) {
        // primaryEvents is read only after prepareDispatch, because that call may have replaced it
        // with a dispatcher for the new index or period.
        if (prepareDispatch(windowIndex, mediaPeriodId)) {
            MediaSourceEventDispatcher mediaSourceEventDispatcher = this.primaryEvents;
            MediaLoadData adjustedData = adjustResponse(mediaLoadData, mediaPeriodId);
            mediaSourceEventDispatcher.dispatchEvent(new DeferredAction2(mediaSourceEventDispatcher, 5, adjustedData));
        }
    }

    @Override
    public final void onLoadCompleted(int windowIndex, TimelineInfo mediaPeriodId, ItemInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (prepareDispatch(windowIndex, mediaPeriodId)) {
            MediaSourceEventDispatcher mediaSourceEventDispatcher = this.primaryEvents;
            MediaLoadData adjustedData = adjustResponse(mediaLoadData, mediaPeriodId);
            // Load-completed and load-started events share EventNotifier and differ only in its
            // last argument, 0 here and 1 in onLoadStarted.
            mediaSourceEventDispatcher.dispatchEvent(new EventNotifier(mediaSourceEventDispatcher, loadEventInfo, adjustedData, 0));
        }
    }

    @Override
    public final void onLoadError(int windowIndex, TimelineInfo mediaPeriodId, ItemInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        if (prepareDispatch(windowIndex, mediaPeriodId)) {
            MediaSourceEventDispatcher mediaSourceEventDispatcher = this.primaryEvents;
            MediaLoadData adjustedData = adjustResponse(mediaLoadData, mediaPeriodId);
            mediaSourceEventDispatcher.dispatchEvent(new LoadErrorNotifier(mediaSourceEventDispatcher, loadEventInfo, adjustedData, error, wasCanceled));
        }
    }

    @Override
    public final void onLoadStarted(int windowIndex, TimelineInfo mediaPeriodId, ItemInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (prepareDispatch(windowIndex, mediaPeriodId)) {
            MediaSourceEventDispatcher mediaSourceEventDispatcher = this.primaryEvents;
            MediaLoadData adjustedData = adjustResponse(mediaLoadData, mediaPeriodId);
            mediaSourceEventDispatcher.dispatchEvent(new EventNotifier(mediaSourceEventDispatcher, loadEventInfo, adjustedData, 1));
        }
    }

    @Override
    public final void onMediaPeriodReleased(int windowIndex, TimelineInfo mediaPeriodId, MediaLoadData mediaLoadData) {
        if (prepareDispatch(windowIndex, mediaPeriodId)) {
            MediaSourceEventDispatcher mediaSourceEventDispatcher = this.primaryEvents;
            MediaLoadData adjustedData = adjustResponse(mediaLoadData, mediaPeriodId);
            // The released period is read from the dispatcher rather than the argument, so it is
            // the remapped one; requireNonNull throws if the event arrived with no period.
            TimelineInfo timelineInfo = mediaSourceEventDispatcher.mediaPeriodId;
            Objects.requireNonNull(timelineInfo);
            mediaSourceEventDispatcher.dispatchEvent(new DownstreamEvent(mediaSourceEventDispatcher, timelineInfo, adjustedData));
        }
    }

    @Override
    public final void onUpstreamDiscarded(int windowIndex, TimelineInfo mediaPeriodId, ItemInfo loadEventInfo, MediaLoadData mediaLoadData, int i) {
        if (prepareDispatch(windowIndex, mediaPeriodId)) {
            MediaSourceEventDispatcher mediaSourceEventDispatcher = this.primaryEvents;
            MediaLoadData adjustedData = adjustResponse(mediaLoadData, mediaPeriodId);
            mediaSourceEventDispatcher.dispatchEvent(new UpstreamDiscardNotifier(mediaSourceEventDispatcher, loadEventInfo, adjustedData, i));
        }
    }
}
