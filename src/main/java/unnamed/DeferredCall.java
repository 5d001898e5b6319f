package unnamed;

/**
 * A call's close held back: pendingArgs keeps the status, the outcome and the trailers until
 * they are handed to receiver. dispatched is set once they were; otherwise receiver may fall back.
 */
public final class DeferredCall {
    public final Receiver receiver;
    public final Args pendingArgs;
    public volatile boolean dispatched;

    public DeferredCall(Receiver receiver, Args pendingArgs) {
        this.receiver = receiver;
        this.pendingArgs = pendingArgs;
    }

    /** Where the held-back close goes. */
    public interface Receiver {
        void deliver(DetailMessage status, SubmitResult progress, Headers2 trailers);

        /** Called when nothing was delivered in time. */
        void fallback();
    }

    /** The close's status (first), how far the call got (second) and trailers (third). */
    public static final class Args {
        public final Object first;
        public final Object second;
        public final Object third;

        public Args(DetailMessage first, SubmitResult second, Headers2 third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }
    }
}
