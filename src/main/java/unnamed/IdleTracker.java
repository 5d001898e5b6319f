package unnamed;

/** Counts idle time of a session; after five idle minutes (ObfuscatedRunnableTask kind 13) the session starts over. */
public final class IdleTracker {
    public long idleMillis;
    public final Session session;

    public IdleTracker(Session session) {
        this.session = session;
    }

    /** Something that can start over. */
    public interface Session {
        void reset();
    }
}
