package unnamed;

/**
 * One playback session of the decoder log: a short random id and the item's place in the
 * playlist, printed on every decoder line. A record keeps the session of the context
 * (RequestContext) it was taken in.
 */
public final class SessionInfo {
    public final String sessionId;
    public final int playlistIndex;
    public final int playlistCount;

    public SessionInfo(String sessionId, int playlistIndex, int playlistCount) {
        this.sessionId = sessionId;
        this.playlistIndex = playlistIndex;
        this.playlistCount = playlistCount;
    }

    public SessionInfo(RequestContext context) {
        this(context.session.sessionId, context.session.playlistIndex, context.session.playlistCount);
    }
}
