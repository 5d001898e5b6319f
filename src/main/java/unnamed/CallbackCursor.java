package unnamed;

/** A pending request's handle: its state, and cancelling it. */
public final class CallbackCursor {
    public final RequestState state;

    public CallbackCursor(RequestState state) {
        this.state = state;
    }

    public void cancel() {
        this.state.canceled = true;
    }
}
