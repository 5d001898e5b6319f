package unnamed;

/**
 * One period of a Timeline, filled in by getPeriod: its id and uid, the window it belongs to, its
 * duration and where the window starts in it (positionInWindowUs, negative when the window starts
 * later), in microseconds.
 */
public final class PeriodInfo {
    public Object id;
    public Object uid;
    public int windowIndex;
    public long durationUs;
    public long positionInWindowUs;
    public AdSchedule adPlaybackState;
    public boolean isPlaceholder;

    public PeriodInfo set(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs, AdSchedule adPlaybackState, boolean isPlaceholder) {
        this.id = id;
        this.uid = uid;
        this.windowIndex = windowIndex;
        this.durationUs = durationUs;
        this.positionInWindowUs = positionInWindowUs;
        this.adPlaybackState = adPlaybackState;
        this.isPlaceholder = isPlaceholder;
        return this;
    }
}
