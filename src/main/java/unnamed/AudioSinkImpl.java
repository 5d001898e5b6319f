package unnamed;

/**
 * The audio output of the audio renderers, made from an AudioSinkBuilder's settings (media3's
 * DefaultAudioSink). The player core writes no audio, so nothing is written to it.
 */
public final class AudioSinkImpl implements AudioSink {
    public final AudioSinkBuilder settings;

    public AudioSinkImpl(AudioSinkBuilder settings) {
        this.settings = settings;
    }
}
