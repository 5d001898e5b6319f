package unnamed;

/** Told what happens in an audio output. Every method has an empty default. */
public interface AudioSinkListener {
    /** The output ran out of data: its buffer size in bytes and milliseconds, and the time since it was last fed. */
    default void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    }

    /** The output started advancing its position at positionUs. */
    default void onAudioPosition(long positionUs) {
    }

    default void onSkipSilence(boolean enabled) {
    }

    default void onAudioSinkError(Exception error) {
    }
}
