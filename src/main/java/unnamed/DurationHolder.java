package unnamed;

import java.util.List;

/**
 * One display set of a SUP (PGS) subtitle stream: the time it shows at, the raw PTS of its
 * composition (the wrap reference a seek restores), whether it starts a new epoch, and its images
 * (ImagePlaneData, each the PGS segments of one object with its crop). No images clears the
 * screen.
 */
public final class DurationHolder {
    public final long timeUs;
    public final long anchorPts;
    public final boolean epochStart;
    public final List images;

    public DurationHolder(long timeUs, long anchorPts, boolean epochStart, List images) {
        this.timeUs = timeUs;
        this.anchorPts = anchorPts;
        this.epochStart = epochStart;
        this.images = images;
    }

    /** The key a display set is found by in the seek map (DurationList): the time it shows at. */
    public Long getKey() {
        return timeUs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DurationHolder)) {
            return false;
        }
        DurationHolder other = (DurationHolder) o;
        return timeUs == other.timeUs && anchorPts == other.anchorPts && epochStart == other.epochStart && images.equals(other.images);
    }

    @Override
    public int hashCode() {
        return ((Long.hashCode(timeUs) * 31 + Long.hashCode(anchorPts)) * 31 + Boolean.hashCode(epochStart)) * 31 + images.hashCode();
    }
}
