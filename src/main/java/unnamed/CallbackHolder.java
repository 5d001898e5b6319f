package unnamed;

/** Holds the request in flight and the work waiting on it; a timeout (ObfuscatedRunnableTask kind 7) cancels the request. */
public final class CallbackHolder {
    public CallbackCursor callback;
    public Object pending;
}
