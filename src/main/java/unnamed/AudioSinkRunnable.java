/*
 * Carries one underrun report's three values to the audio renderer's listener as a Runnable that
 * can be posted to the listener's thread.
 */
package unnamed;

/** Tells an audio renderer's listener, on its thread, that the audio sink ran dry (kind 0). */
public final class AudioSinkRunnable implements Runnable {
    public final ConnectionConfig config;
    public final int bufferSize;
    public final long bufferSizeMs;
    public final long elapsedSinceLastFeedMs;
    public final int kind;

    public AudioSinkRunnable(ConnectionConfig config, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs, int kind) {
        this.config = config;
        this.bufferSize = bufferSize;
        this.bufferSizeMs = bufferSizeMs;
        this.elapsedSinceLastFeedMs = elapsedSinceLastFeedMs;
        this.kind = kind;
    }

    /**
     * kind is not read here: every instance reports an underrun, and config.listener must
     * implement AudioSinkListener or the cast throws.
     */
    @Override
    public void run() {
        ((AudioSinkListener) this.config.listener).onAudioSinkUnderrun(this.bufferSize, this.bufferSizeMs, this.elapsedSinceLastFeedMs);
    }
}
