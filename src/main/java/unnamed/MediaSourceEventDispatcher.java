/*
 * Delivers media-load events for one window index and media period to every registered listener.
 * Each notify method packs its track and timing arguments into a MediaLoadData, converting start
 * and end times from microseconds to milliseconds with MediaUtil.usToMs. It wraps that with the
 * load item in a notifier and hands it to dispatchEvent. dispatchEvent posts one task per listener
 * to that listener's own handler, so callbacks run there rather than on the calling thread.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediaSourceEventDispatcher {
   public final TimelineInfo mediaPeriodId;
   public final CopyOnWriteArrayList listeners;
   public final int windowIndex;

   public MediaSourceEventDispatcher(CopyOnWriteArrayList listeners, int windowIndex, TimelineInfo mediaPeriodId) {
      super();
      this.listeners = listeners;
      this.windowIndex = windowIndex;
      this.mediaPeriodId = mediaPeriodId;
   }

   public void dispatchEvent(DecodeOptions event) {
      // A CopyOnWriteArrayList iterator reads a snapshot, so listeners added or removed while
      // events are being posted don't disturb this loop.
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         HandlerEventListener entry = (HandlerEventListener)iterator.next();
         MediaUtil.post(entry.handler, () -> event.accept(entry.listener));
      }

   }

   public void notifyLoadCompleted(ItemInfo loadItem, int dataType, int trackType, Format trackFormat, int selectionReason, Object selectionData, long startTimeUs, long endTimeUs) {
      // notifyLoadStarted builds the same EventNotifier. The last argument, 0 here and 1 there, is
      // the only difference between the two calls.
      this.dispatchEvent(new EventNotifier(this, loadItem, new MediaLoadData(dataType, trackType, trackFormat, selectionReason, selectionData, MediaUtil.usToMs(startTimeUs), MediaUtil.usToMs(endTimeUs)), 0));
   }

   public void notifyLoadError(ItemInfo loadItem, int dataType, int trackType, Format trackFormat, int selectionReason, Object selectionData, long startTimeUs, long endTimeUs, IOException error, boolean wasCanceled) {
      this.dispatchEvent(new LoadErrorNotifier(this, loadItem, new MediaLoadData(dataType, trackType, trackFormat, selectionReason, selectionData, MediaUtil.usToMs(startTimeUs), MediaUtil.usToMs(endTimeUs)), error, wasCanceled));
   }

   public void notifyLoadStarted(ItemInfo loadItem, int dataType, int trackType, Format trackFormat, int selectionReason, Object selectionData, long startTimeUs, long endTimeUs) {
      this.dispatchEvent(new EventNotifier(this, loadItem, new MediaLoadData(dataType, trackType, trackFormat, selectionReason, selectionData, MediaUtil.usToMs(startTimeUs), MediaUtil.usToMs(endTimeUs)), 1));
   }

   /**
    * retryCount travels as the notifier's final argument, alongside the same MediaLoadData the
    * other notify methods build.
    */
   public void notifyUpstreamDiscarded(ItemInfo loadItem, int dataType, int trackType, Format trackFormat, int selectionReason, Object selectionData, long startTimeUs, long endTimeUs, int retryCount) {
      this.dispatchEvent(new UpstreamDiscardNotifier(this, loadItem, new MediaLoadData(dataType, trackType, trackFormat, selectionReason, selectionData, MediaUtil.usToMs(startTimeUs), MediaUtil.usToMs(endTimeUs)), retryCount));
   }
}
