package unnamed;

/** What a renderer tells its owner: audio track lifecycle, first frame, readiness, flushes and stops. */
public interface RendererCallbacks {
    void onAudioTrackInitialized(AudioTrackConfig config);

    void onAudioTrackReleased(AudioTrackConfig config);

    void onFirstFrameRendered();

    void onPrepared();

    void onRendererFlushed();

    void onRendererReady();

    void onRendererStopped();

    void flushPending();

    void markEndOfStream();

    void setAudioSessionId(int sessionId);

    void setEventListener(PlayerError listener);
}
