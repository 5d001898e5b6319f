package unnamed;

/** Receives a call's response headers, messages and closing status; every method defaults to doing nothing. */
public abstract class CallListener {
    public void onHeaders(Headers2 headers) {
    }

    public void onMessage(Object message) {
    }

    public void onClose(DetailMessage status, Headers2 trailers) {
    }
}
