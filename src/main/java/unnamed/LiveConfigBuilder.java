/*
 * Gathers live playback settings in public fields and copies them into a new LiveConfig when build
 * is called.
 */
package unnamed;

/**
 * Builds a LiveConfig; every setting starts unset.
 */
public final class LiveConfigBuilder {
    public long targetOffsetMs = EnginePlayer.TIME_UNSET;
    public long minOffsetMs = EnginePlayer.TIME_UNSET;
    public long maxOffsetMs = EnginePlayer.TIME_UNSET;
    /**
     * -3.4028235E38 is -Float.MAX_VALUE, used as the unset marker for both speed bounds.
     */
    public float minPlaybackSpeed = -3.4028235E38f;
    public float maxPlaybackSpeed = -3.4028235E38f;

    public LiveConfig build() {
        return new LiveConfig(this);
    }
}
