/*
 * Start and end pair; UNSET has both fields set to EnginePlayer.TIME_UNSET.
 */
package unnamed;

public final class TimeSpan {
    public static final TimeSpan UNSET = new TimeSpan(EnginePlayer.TIME_UNSET, EnginePlayer.TIME_UNSET);
    public final long end;
    public final long start;

    public TimeSpan(long j, long j2) {
        this.start = j;
        this.end = j2;
    }
}
