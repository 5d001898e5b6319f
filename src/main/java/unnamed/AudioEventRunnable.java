package unnamed;

/** Tells an audio renderer's listener, on its thread, that its audio track was set up (kind 1) or released (kind 0). */
public final class AudioEventRunnable implements Runnable {
    public final ConnectionConfig config;
    public final AudioTrackConfig trackConfig;
    public final int kind;

    public AudioEventRunnable(ConnectionConfig config, AudioTrackConfig trackConfig, int kind) {
        this.config = config;
        this.trackConfig = trackConfig;
        this.kind = kind;
    }

    @Override
    public void run() {
        RendererCallbacks listener = (RendererCallbacks) this.config.listener;
        if (this.kind == 1) {
            listener.onAudioTrackInitialized(this.trackConfig);
        } else {
            listener.onAudioTrackReleased(this.trackConfig);
        }
    }
}
