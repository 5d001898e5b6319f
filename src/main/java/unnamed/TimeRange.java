/*
 * Mutable start and end pair; the no-argument constructor marks both as EnginePlayer.TIME_UNSET.
 */
package unnamed;

public final class TimeRange {
    public long endTime;
    public long startTime;

    public TimeRange() {
        this.startTime = EnginePlayer.TIME_UNSET;
        this.endTime = EnginePlayer.TIME_UNSET;
    }

    public TimeRange(long j, long j2) {
        this.startTime = j;
        this.endTime = j2;
    }
}
