/*
 * An empty base to extend: a subclass overrides only the hooks for the stream events it wants and
 * the rest stay no-ops, so a hook added here breaks no existing subclass.
 */
package unnamed;

/** Observes the events of one call's stream; every method defaults to doing nothing. */
public abstract class CallEventListener {
    public void onPendingCreated() {
    }

    public void onStreamCreated(TransportAttributes attributes, Headers2 headers) {
    }

    public void onOutboundHeaders() {
    }

    public void onInboundHeaders() {
    }

    public void onInboundHeadersReceived(Headers2 headers) {
    }

    public void onInboundTrailers(Headers2 trailers) {
    }

    /**
     * Outbound and inbound hooks come in pairs with the same parameters, so a subclass that tracks
     * traffic in both directions must override both hooks of each pair.
     */
    public void onOutboundMessage(int seqNo) {
    }

    public void onInboundMessage(int seqNo) {
    }

    public void onOutboundMessageSent(int seqNo, long wireSize, long uncompressedSize) {
    }

    public void onInboundMessageRead(int seqNo, long wireSize, long uncompressedSize) {
    }

    public void onOutboundWireSize(long bytes) {
    }

    public void onOutboundUncompressedSize(long bytes) {
    }

    public void onInboundWireSize(long bytes) {
    }

    public void onInboundUncompressedSize(long bytes) {
    }

    public void onStreamClosed(DetailMessage status) {
    }
}
