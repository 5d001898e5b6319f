package unnamed;

import java.util.Objects;

/**
 * Names a media period: the uid of its period in the timeline, the ad group it plays (-1 for
 * content, the only kind here) and the sequence number of its window.
 */
public final class TimelineInfo {
    public final Object periodUid;
    public final int adGroupIndex;
    public final long windowSequenceNumber;

    public TimelineInfo(Object periodUid, long windowSequenceNumber) {
        this.periodUid = periodUid;
        this.adGroupIndex = -1;
        this.windowSequenceNumber = windowSequenceNumber;
    }

    public boolean isAd() {
        return this.adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TimelineInfo.class != obj.getClass()) {
            return false;
        }
        TimelineInfo other = (TimelineInfo) obj;
        return this.periodUid.equals(other.periodUid) && this.adGroupIndex == other.adGroupIndex && this.windowSequenceNumber == other.windowSequenceNumber;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.periodUid, this.adGroupIndex, this.windowSequenceNumber);
    }
}
