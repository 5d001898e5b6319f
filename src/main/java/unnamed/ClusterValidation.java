/*
 * Immutable value holding an optional timecode, a needs-more-data flag and an optional rejection
 * message. Its equals, hashCode and toString are all based on these three fields.
 */
package unnamed;

public final class ClusterValidation {
    public final Long timecode;
    public final boolean needsMoreData;
    public final String rejection;

    /**
     * The bits of i switch arguments to defaults: bit 1 drops l to null, bit 2 makes needsMoreData
     * false, and bit 4 drops str to null. For example, i=5 gives timecode null, needsMoreData true
     * and rejection null.
     */
    public ClusterValidation(Long l, String str, int i) {
        Long l2 = (i & 1) != 0 ? null : l;
        boolean z = (i & 2) == 0;
        String str2 = (i & 4) != 0 ? null : str;
        this.timecode = l2;
        this.needsMoreData = z;
        this.rejection = str2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClusterValidation)) {
            return false;
        }
        ClusterValidation clusterValidation = (ClusterValidation) obj;
        return Intrinsics.areEqual(this.timecode, clusterValidation.timecode) && this.needsMoreData == clusterValidation.needsMoreData && Intrinsics.areEqual(this.rejection, clusterValidation.rejection);
    }

    public final int hashCode() {
        Long l = this.timecode;
        // 1231 and 1237 are the Boolean.hashCode values for true and false, combined with the
        // usual 31 multiplier.
        int hashCode = (((l == null ? 0 : l.hashCode()) * 31) + (this.needsMoreData ? 1231 : 1237)) * 31;
        String str = this.rejection;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ClusterValidation(timecode=");
        sb.append(this.timecode);
        sb.append(", needsMoreData=");
        sb.append(this.needsMoreData);
        sb.append(", rejection=");
        return ObjectUtil.appendAndClose(sb, this.rejection, ")");
    }
}
