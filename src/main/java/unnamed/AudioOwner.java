package unnamed;

/** Holds the audio output whose AudioTrack stream events an AudioStreamListener handles. */
public final class AudioOwner {
    public final AudioEngine engine;

    public AudioOwner(AudioEngine engine) {
        this.engine = engine;
    }
}
