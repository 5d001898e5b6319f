package unnamed;

/** One progress report of a player session, kept under its short names: a the media id, b the position and c the duration, in seconds. */
public final class ProgressSnapshot {
    public final long a;
    public final int b;
    public final int c;

    public ProgressSnapshot(long mediaId, int positionSeconds, int durationSeconds) {
        this.a = mediaId;
        this.b = positionSeconds;
        this.c = durationSeconds;
    }

    /** Whether it can be reported: a real media id and a known duration. */
    public boolean a() {
        return a > 0L && c > 0;
    }
}
