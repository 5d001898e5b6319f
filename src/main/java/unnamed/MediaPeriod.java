package unnamed;

/**
 * One period of media being played: prepared with a callback, it offers its track groups; the
 * player selects tracks and gets a SampleStream for each, seeks, and reads discontinuities
 * (-9223372036854775807 when there is none). Times in microseconds. Errors are thrown as
 * IOException without being declared.
 */
public interface MediaPeriod extends SequenceableLoader {
    void prepare(MediaPeriodCallback callback, long positionUs);

    void maybeThrowPrepareError();

    TrackGroupArray getTrackGroups();

    /**
     * Applies the selections: streams[i] is kept when mayRetainStreamFlags[i] allows, replaced or
     * set to null; streamResetFlags[i] is set for a new stream. Returns the position playback
     * starts from.
     */
    long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs);

    void discardBuffer(long positionUs);

    long readDiscontinuity();

    long seekToUs(long positionUs);

    long getAdjustedSeekPositionUs(long positionUs, ClampWindow seekParameters);
}
