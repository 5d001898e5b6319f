package unnamed;

/**
 * Live playback settings of a media item: the target, smallest and largest offset from the live
 * edge in milliseconds and the speed range for keeping it; -9223372036854775807 and -3.4028235E38
 * mean unset.
 */
public final class LiveConfig {
    public final long targetOffsetMs;
    public final long minOffsetMs;
    public final long maxOffsetMs;
    public final float minPlaybackSpeed;
    public final float maxPlaybackSpeed;

    public LiveConfig(LiveConfigBuilder builder) {
        this.targetOffsetMs = builder.targetOffsetMs;
        this.minOffsetMs = builder.minOffsetMs;
        this.maxOffsetMs = builder.maxOffsetMs;
        this.minPlaybackSpeed = builder.minPlaybackSpeed;
        this.maxPlaybackSpeed = builder.maxPlaybackSpeed;
    }
}
