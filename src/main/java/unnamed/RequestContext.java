package unnamed;

/**
 * Tags what PlaybackLogger records with the session generation (PlaybackLogger.stamp) it was
 * taken in, so records of an older session are told apart.
 */
public final class RequestContext {
    public final long id;

    public RequestContext(long id) {
        this.id = id;
    }
}
