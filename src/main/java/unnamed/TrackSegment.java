package unnamed;

/**
 * A whole media segment of an HLS playlist (as opposed to a part of one), such as the
 * initialization segment its parts refer to.
 */
public final class TrackSegment extends BaseTrack {
    public TrackSegment(String url, TrackSegment initializationSegment, long durationUs, int relativeDiscontinuitySequence, long relativeStartTimeUs, HeaderSet drmInitData, String fullSegmentEncryptionKeyUri, String encryptionIV, long byteRangeOffset, long byteRangeLength, boolean hasGapTag) {
        super(url, initializationSegment, durationUs, relativeDiscontinuitySequence, relativeStartTimeUs, drmInitData, fullSegmentEncryptionKeyUri, encryptionIV, byteRangeOffset, byteRangeLength, hasGapTag);
    }
}
