package unnamed;

import java.util.List;

/** An audio decoder's limits for one type: bitrates, sample rate ranges (CodecRange) and input channels. */
public final class AudioCapabilityInfo {
    public final CodecRange bitrateRange;
    public final List sampleRateRanges;
    public final int maxInputChannels;

    public AudioCapabilityInfo(CodecRange bitrateRange, List sampleRateRanges, int maxInputChannels) {
        this.bitrateRange = bitrateRange;
        this.sampleRateRanges = sampleRateRanges;
        this.maxInputChannels = maxInputChannels;
    }
}
