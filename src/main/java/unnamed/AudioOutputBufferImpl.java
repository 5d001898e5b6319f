package unnamed;

/** An output buffer of an AudioDecoder, given back to it on release. */
public final class AudioOutputBufferImpl extends SubtitleOutput {
    public final AudioDecoder owner;

    public AudioOutputBufferImpl(AudioDecoder owner) {
        this.owner = owner;
    }

    @Override
    public void release() {
        owner.releaseOutput(this);
    }
}
