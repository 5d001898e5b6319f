package unnamed;

/**
 * One window of a Timeline, filled in by getWindow: the media item and manifest, wall-clock start
 * times in milliseconds, whether it can be sought and may still change (dynamic), its live
 * settings, and the default start, duration and offset into its first period in microseconds
 * (-9223372036854775807 when unknown).
 */
public final class WindowInfo {
    public PlaybackItem mediaItem;
    public Object manifest;
    public long presentationStartTimeMs;
    public long windowStartTimeMs;
    public long elapsedRealtimeEpochOffsetMs;
    public boolean isSeekable;
    public boolean isDynamic;
    public LiveConfig liveConfiguration;
    public boolean isPlaceholder;
    public long defaultPositionUs;
    public long durationUs;
    public long positionInFirstPeriodUs;

    public WindowInfo set(PlaybackItem mediaItem, Object manifest, long presentationStartTimeMs, long windowStartTimeMs, long elapsedRealtimeEpochOffsetMs, boolean isSeekable, boolean isDynamic, LiveConfig liveConfiguration, long defaultPositionUs, long durationUs, long positionInFirstPeriodUs) {
        this.mediaItem = mediaItem;
        this.manifest = manifest;
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartTimeMs = windowStartTimeMs;
        this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.liveConfiguration = liveConfiguration;
        this.isPlaceholder = false;
        this.defaultPositionUs = defaultPositionUs;
        this.durationUs = durationUs;
        this.positionInFirstPeriodUs = positionInFirstPeriodUs;
        return this;
    }
}
