package unnamed;

/**
 * What a media load was for: the kind of data, the track type and format it carried, why that
 * track was chosen, and the media time span it covers in milliseconds (-9223372036854775807 when
 * unknown).
 */
public final class MediaLoadData {
    public final int dataType;
    public final int trackType;
    public final Format trackFormat;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    public final long startTimeMs;
    public final long endTimeMs;

    public MediaLoadData(int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData,
            long startTimeMs, long endTimeMs) {
        this.dataType = dataType;
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }
}
