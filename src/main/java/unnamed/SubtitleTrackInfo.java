/*
 * Value object describing one subtitle track by its group and track indices, format identifiers,
 * label, language and format. Equality covers all seven fields.
 */
package unnamed;

public final class SubtitleTrackInfo
{
    public final String format;
    public final String formatId;
    public final int groupIndex;
    public final String label;
    public final String language;
    public final String stableId;
    public final int trackIndex;
    
    public SubtitleTrackInfo(final int groupIndex, final int trackIndex, final String formatId, final String stableId, final String label, final String language, final String format) {
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
        this.formatId = formatId;
        this.stableId = stableId;
        this.label = label;
        this.language = language;
        this.format = format;
    }
    
    @Override
    public final int hashCode() {
        // Adds the fields in constructor order, multiplying the running hash by 31 before each
        // addition; null strings contribute 0. Example: groupIndex 1 and trackIndex 2 start the
        // chain at (1*31+2)*31 = 1023.
        final int n = (this.groupIndex * 31 + this.trackIndex) * 31;
        final String formatId = this.formatId;
        int hashCode = 0;
        int hashCode2;
        if (formatId == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = formatId.hashCode();
        }
        final int hashCode3 = (n + hashCode2) * 31;
        final String stableId = this.stableId;
        int hashCode4;
        if (stableId == null) {
            hashCode4 = 0;
        }
        else {
            hashCode4 = stableId.hashCode();
        }
        final int e = ObjectUtil.hashAndScale(this.label, (hashCode3 + hashCode4) * 31, 31);
        final String language = this.language;
        int hashCode5;
        if (language == null) {
            hashCode5 = 0;
        }
        else {
            hashCode5 = language.hashCode();
        }
        final int n2 = (e + hashCode5) * 31;
        final String format = this.format;
        if (format != null) {
            hashCode = format.hashCode();
        }
        return n2 + hashCode;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof SubtitleTrackInfo)) {
                return false;
            }
            final SubtitleTrackInfo subtitleTrackInfo = (SubtitleTrackInfo)o;
            // The indices are compared first. The label uses plain equals, and the other strings
            // use a comparison that tolerates null.
            if (this.groupIndex != subtitleTrackInfo.groupIndex || this.trackIndex != subtitleTrackInfo.trackIndex || !Intrinsics.areEqual(this.formatId, subtitleTrackInfo.formatId) || !Intrinsics.areEqual(this.stableId, subtitleTrackInfo.stableId) || !this.label.equals(subtitleTrackInfo.label) || !Intrinsics.areEqual(this.language, subtitleTrackInfo.language) || !Intrinsics.areEqual(this.format, subtitleTrackInfo.format)) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final String toString() {
        // Produces the SubtitleTrackInfo(...) listing of all seven fields through shared builder
        // helpers.
        final StringBuilder l = ObjectUtil.startBuilder(this.groupIndex, "SubtitleTrackInfo(groupIndex=", this.trackIndex, ", trackIndex=", ", formatId=");
        StringPadder.appendPairs(l, this.formatId, ", stableId=", this.stableId, ", label=");
        StringPadder.appendPairs(l, this.label, ", language=", this.language, ", format=");
        return ObjectUtil.appendAndClose(l, this.format, ")");
    }
}
