/*
 * Describes one selectable video track: its group and track index, identifiers, Format, source
 * name, and nullable size and bitrate. qualityKey is built from the last three at construction and
 * is left out of equals and hashCode, which compare the nine constructor fields.
 */
package unnamed;

public final class VideoTrackInfo {
    public final int groupIndex;
    public final int trackIndex;
    public final String stableId;
    public final String formatId;
    public final Format format;
    public final String sourceName;
    public final Integer width;
    public final Integer height;
    public final Integer bitrate;
    /** What tells this quality from the others: its size and bitrate, "1920x1080@8000000". */
    public final String qualityKey;

    public VideoTrackInfo(int groupIndex, int trackIndex, String stableId, String formatId, Format format, String sourceName, Integer width, Integer height, Integer bitrate) {
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
        this.stableId = stableId;
        this.formatId = formatId;
        this.format = format;
        this.sourceName = sourceName;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        // A null part prints as "null", so a track with unknown bitrate gets a key like
        // "1280x720@null"; tracks with the same size and bitrate share a key.
        this.qualityKey = width + "x" + height + "@" + bitrate;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof VideoTrackInfo) {
                VideoTrackInfo track = (VideoTrackInfo) other;
                // stableId and format of this object are dereferenced directly, so both must be
                // non-null.
                return this.groupIndex == track.groupIndex && this.trackIndex == track.trackIndex && this.stableId.equals(track.stableId) && Intrinsics.areEqual(formatId, track.formatId) && this.format.equals(track.format) && Intrinsics.areEqual(sourceName, track.sourceName) && Intrinsics.areEqual(width, track.width) && Intrinsics.areEqual(height, track.height) && Intrinsics.areEqual(bitrate, track.bitrate);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 31-multiplier hash over the same nine fields in equals' order, with null fields counting
        // as 0; groupIndex 1 and trackIndex 2 give (1*31+2)*31 = 1023 before stableId is mixed in.
        int trackState = this.groupIndex * 31;
        int diff = (trackState + this.trackIndex) * 31;
        int result = ObjectUtil.addHash(this.stableId, diff, 31);
        String nullableValue1 = this.formatId;
        int str1HashCode = (result + (nullableValue1 == null ? 0 : nullableValue1.hashCode())) * 31;
        int formatHashCode = (str1HashCode + this.format.hashCode()) * 31;
        String nullableValue2 = this.sourceName;
        int str2HashCode = formatHashCode + (nullableValue2 == null ? 0 : nullableValue2.hashCode());
        Integer nullableInt1 = this.width;
        int intHashCode = (str2HashCode * 31) + (nullableInt1 == null ? 0 : nullableInt1.hashCode());
        Integer nullableInt2 = this.height;
        int int1Hash = (intHashCode * 31) + (nullableInt2 == null ? 0 : nullableInt2.hashCode());
        Integer nullableInt3 = this.bitrate;
        return (int1Hash * 31) + (nullableInt3 == null ? 0 : nullableInt3.hashCode());
    }

    @Override
    public final String toString() {
        // Lists the nine constructor fields; qualityKey is not printed.
        StringBuilder sb = ObjectUtil.newBuilder(this.groupIndex, "VideoTrackInfo(groupIndex=", this.trackIndex, ", trackIndex=", ", stableId=");
        StringPadder.appendFields(sb, this.stableId, ", formatId=", this.formatId, ", format=");
        sb.append(this.format);
        sb.append(", sourceName=");
        sb.append(this.sourceName);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", bitrate=");
        sb.append(this.bitrate);
        sb.append(")");
        return sb.toString();
    }
}
