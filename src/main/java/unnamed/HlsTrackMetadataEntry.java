/*
 * Immutable metadata entry that names a track by group id and name and holds a list of formats.
 * Equality and hash cover all three fields, with null ids and names allowed. It wraps no format or
 * bytes and adds nothing to a metadata builder.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HlsTrackMetadataEntry implements SampleMetadata {
    public final String groupId;
    public final String name;
    public final List formats;

    public HlsTrackMetadataEntry(String groupId, String name, List formats) {
        this.groupId = groupId;
        this.name = name;
        // The copy into a new ArrayList means later changes to the caller's list do not show
        // through; a null list throws here.
        this.formats = Collections.unmodifiableList(new ArrayList<>(formats));
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Requires the exact class rather than instanceof; TextUtils.equals treats two null
        // strings as equal.
        if (obj != null && HlsTrackMetadataEntry.class == obj.getClass()) {
            HlsTrackMetadataEntry other = (HlsTrackMetadataEntry) obj;

            return TextUtils.equals(this.groupId, other.groupId) && TextUtils.equals(this.name, other.name) && this.formats.equals(other.formats);
        } else {
            return false;
        }
    }

    public int hashCode() {
        int groupIdHash;
        if (this.groupId != null) {
            groupIdHash = this.groupId.hashCode();
        } else {
            groupIdHash = 0;
        }

        // Standard 31-multiplier combine with null fields hashing to 0; for example, null groupId
        // and null name give (0*31+0)*31 plus the formats hash.
        int result = groupIdHash * 31;
        int nameHash;
        if (this.name != null) {
            nameHash = this.name.hashCode();
        } else {
            nameHash = 0;
        }

        return (result + nameHash) * 31 + this.formats.hashCode();
    }

    public String toString() {
        String suffix;
        // The bracketed suffix appears only when groupId is non-null; a null name then prints as
        // "null" inside it.
        if (this.groupId != null) {
            suffix = " [" + this.groupId + ", " + this.name + "]";
        } else {
            suffix = "";
        }

        return "HlsTrackMetadataEntry" + suffix;
    }

    public Format getWrappedFormat() {
        return null;
    }

    public byte[] getWrappedBytes() {
        return null;
    }

    public void populateMetadata(MetadataBuilder builder) {
    }
}
