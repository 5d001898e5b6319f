package unnamed;

/**
 * Builds a LiveConfig; every setting starts unset.
 */
public final class LiveConfigBuilder {
    public long targetOffsetMs = -9223372036854775807L;
    public long minOffsetMs = -9223372036854775807L;
    public long maxOffsetMs = -9223372036854775807L;
    public float minPlaybackSpeed = -3.4028235E38f;
    public float maxPlaybackSpeed = -3.4028235E38f;

    public LiveConfig build() {
        return new LiveConfig(this);
    }
}
