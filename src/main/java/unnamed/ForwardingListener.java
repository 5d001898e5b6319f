/*
 * Wraps another call event listener and forwards each event to it unchanged. The one exception is
 * a stream close, which first adds the call's outcome to a tracker's success or failure count.
 * Counting happens only when the tracker's ejection config has a success-rate or failure-rate
 * setting, and the delegate is called after that step either way.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class ForwardingListener extends CallEventListener {
   public final TrackingSource tracker;
   public final CallEventListener delegate;

   public ForwardingListener(TrackingSource tracker, CallEventListener delegate) {
      this.tracker = tracker;
      this.delegate = delegate;
   }

   @Override
   public void onPendingCreated() {
      this.delegate.onPendingCreated();
   }

   @Override
   public void onOutboundWireSize(long k) {
      this.delegate.onOutboundWireSize(k);
   }

   @Override
   public void onInboundMessage(int i) {
      this.delegate.onInboundMessage(i);
   }

   @Override
   public void onInboundMessageRead(int i, long k, long l1) {
      this.delegate.onInboundMessageRead(i, k, l1);
   }

   @Override
   public void onOutboundMessage(int i) {
      this.delegate.onOutboundMessage(i);
   }

   @Override
   public void onOutboundMessageSent(int i, long k, long l1) {
      this.delegate.onOutboundMessageSent(i, k, l1);
   }

   @Override
   public void onInboundWireSize(long l) {
      this.delegate.onInboundWireSize(l);
   }

   @Override
   public void onOutboundUncompressedSize(long l) {
      this.delegate.onOutboundUncompressedSize(l);
   }

   @Override
   public void onInboundHeadersReceived(Headers2 headers) {
      this.delegate.onInboundHeadersReceived(headers);
   }

   @Override
   public void onStreamCreated(TransportAttributes source, Headers2 headers) {
      this.delegate.onStreamCreated(source, headers);
   }

   // Counts the call's outcome when an ejection setting is configured, then forwards.
   @Override
   public void onStreamClosed(DetailMessage message) {
      // The call tracker and its config are read from the tracker at each close rather than kept
      // in this listener.
      CallTracker callTracker = this.tracker.callTracker;
      boolean ok = message.isOk();
      EjectionConfig config = callTracker.config;
      if (config.successRateSettings != null || config.failureRateSettings != null) {
         CallCounter counter = callTracker.counter;
         // Any non-OK status counts as a failure. For example, an OK close with only a
         // success-rate setting configured still adds one to the success count.
         if (ok) {
            ((AtomicLong) counter.successCount).getAndIncrement();
         } else {
            ((AtomicLong) counter.failureCount).getAndIncrement();
         }
      }
      // Because counting comes first, the delegate only sees the close once the count already
      // includes this call.
      this.delegate.onStreamClosed(message);
   }

   @Override
   public void onOutboundHeaders() {
      this.delegate.onOutboundHeaders();
   }

   @Override
   public void onInboundTrailers(Headers2 headers) {
      this.delegate.onInboundTrailers(headers);
   }

   @Override
   public void onInboundUncompressedSize(long l) {
      this.delegate.onInboundUncompressedSize(l);
   }

   @Override
   public void onInboundHeaders() {
      this.delegate.onInboundHeaders();
   }

   @Override
   public String toString() {
      // Only the delegate appears in the string form; the tracker is left out.
      ToStringHelper toString = ToStringHelper.of(this);
      toString.add(this.delegate, "delegate");
      return toString.toString();
   }
}
