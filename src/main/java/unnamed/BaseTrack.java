package unnamed;

/**
 * A segment of an HLS media playlist: its URL, its initialization segment, duration and start
 * (microseconds) relative to the playlist, discontinuity sequence, DRM data, key URI and IV when
 * encrypted, byte range (length -1 for the rest) and whether it is a gap.
 */
public class BaseTrack {
    public final String url;
    public final TrackSegment initializationSegment;
    public final long durationUs;
    public final int relativeDiscontinuitySequence;
    public final long relativeStartTimeUs;
    public final HeaderSet drmInitData;
    public final String fullSegmentEncryptionKeyUri;
    public final String encryptionIV;
    public final long byteRangeOffset;
    public final long byteRangeLength;
    public final boolean hasGapTag;

    public BaseTrack(String url, TrackSegment initializationSegment, long durationUs, int relativeDiscontinuitySequence, long relativeStartTimeUs, HeaderSet drmInitData, String fullSegmentEncryptionKeyUri, String encryptionIV, long byteRangeOffset, long byteRangeLength, boolean hasGapTag) {
        this.url = url;
        this.initializationSegment = initializationSegment;
        this.durationUs = durationUs;
        this.relativeDiscontinuitySequence = relativeDiscontinuitySequence;
        this.relativeStartTimeUs = relativeStartTimeUs;
        this.drmInitData = drmInitData;
        this.fullSegmentEncryptionKeyUri = fullSegmentEncryptionKeyUri;
        this.encryptionIV = encryptionIV;
        this.byteRangeOffset = byteRangeOffset;
        this.byteRangeLength = byteRangeLength;
        this.hasGapTag = hasGapTag;
    }
}
