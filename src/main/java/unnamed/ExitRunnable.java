package unnamed;

/**
 * Hands an audio renderer event to its listener on the listener's thread: the playback position
 * (a long), skip-silence switched (a boolean) or the audio session id (an int).
 */
public final class ExitRunnable implements Runnable {
    public final ConnectionConfig config;
    public final Object value;

    public ExitRunnable(ConnectionConfig config, long positionUs) {
        this.config = config;
        this.value = positionUs;
    }

    public ExitRunnable(ConnectionConfig config, boolean skipSilence) {
        this.config = config;
        this.value = skipSilence;
    }

    public ExitRunnable(ConnectionConfig config, int audioSessionId) {
        this.config = config;
        this.value = audioSessionId;
    }

    @Override
    public void run() {
        Object listener = this.config.listener;
        if (this.value instanceof Long) {
            ((AudioSinkListener) listener).onAudioPosition((Long) this.value);
        } else if (this.value instanceof Boolean) {
            ((AudioSinkListener) listener).onSkipSilence((Boolean) this.value);
        } else {
            ((RendererCallbacks) listener).setAudioSessionId((Integer) this.value);
        }
    }
}
