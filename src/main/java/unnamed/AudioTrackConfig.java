package unnamed;

/** How an audio track was set up: encoding, sample rate, channel mask, buffer size, offload and tunneling. */
public final class AudioTrackConfig {
    public final int encoding;
    public final int sampleRate;
    public final int channelConfig;
    public final boolean tunneling;
    public final boolean offload;
    public final int bufferSize;

    public AudioTrackConfig(int encoding, int sampleRate, int channelConfig, boolean tunneling, boolean offload, int bufferSize) {
        this.encoding = encoding;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.tunneling = tunneling;
        this.offload = offload;
        this.bufferSize = bufferSize;
    }
}
