package unnamed;

/**
 * Tags what PlaybackLogger records with the session generation (PlaybackLogger.stamp) it was
 * taken in, so records of an older session are told apart, and with that session (its id and
 * playlist place), which the records' log lines name.
 */
public final class RequestContext {
    public final long id;
    public final SessionInfo session;

    public RequestContext(long id, SessionInfo session) {
        this.id = id;
        this.session = session;
    }
}
