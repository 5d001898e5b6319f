package unnamed;

/**
 * The settings of an AudioSinkImpl, set field by field; built is set once a sink was made from
 * them. enableAudioOutputPlaybackParameters says whether the output itself plays at the playback
 * speed (true) or the sink changes the speed of the audio it writes (false).
 */
public final class AudioSinkBuilder {
    public AudioCaps capabilities;
    public TrackProvider trackProvider;
    public ByteBufferCodec bufferCodec;
    public AudioProcessorChain processorChain;
    public ConnectionConfig connectionConfig;
    public boolean enableAudioOutputPlaybackParameters = true;
    public boolean built;

    public AudioSinkBuilder setEnableAudioOutputPlaybackParameters(boolean enable) {
        this.enableAudioOutputPlaybackParameters = enable;
        return this;
    }
}
