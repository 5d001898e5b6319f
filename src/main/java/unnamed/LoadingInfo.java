package unnamed;

/**
 * What the player knows when it asks for more loading: the playback position in microseconds,
 * the speed, and when it last ran out of buffer (-9223372036854775807 for never).
 */
public final class LoadingInfo {
    public final long playbackPositionUs;
    public final float playbackSpeed;
    public final long lastRebufferRealtimeMs;

    public LoadingInfo(long playbackPositionUs, float playbackSpeed, long lastRebufferRealtimeMs) {
        this.playbackPositionUs = playbackPositionUs;
        this.playbackSpeed = playbackSpeed;
        this.lastRebufferRealtimeMs = lastRebufferRealtimeMs;
    }
}
