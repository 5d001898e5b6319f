package unnamed;

/**
 * The track that metadata samples found inside a media's bytes are written to: the first sample
 * goes at baseTimeUs, later ones at the latest time of the media read so far (timeSource), never
 * earlier than baseTimeUs.
 */
public final class MetadataTrack {
    public final TrackOutput sampleOutput;
    public final TimeSource timeSource;
    public final long baseTimeUs;
    public boolean hasWrittenSample;

    /** Gives the latest sample time of the media, with or without the samples not read yet. */
    public interface TimeSource {
        long latestTimeUs(boolean includeQueued);
    }

    public MetadataTrack(TrackOutput sampleOutput, TimeSource timeSource, long baseTimeUs) {
        this.sampleOutput = sampleOutput;
        this.timeSource = timeSource;
        this.baseTimeUs = baseTimeUs;
    }
}
