package unnamed;

/**
 * The track groups a MediaPeriod offers.
 */
public final class TrackGroupArray {
    public final MediaTrackGroup[] groups;
    public final int length;

    public TrackGroupArray(MediaTrackGroup... groups) {
        this.groups = groups;
        this.length = groups.length;
    }
}
