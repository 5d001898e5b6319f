/*
 * Immutable description of one platform MediaCodecInfo entry: its name and canonical name, its
 * alias and encoder flags, three optional capability flags and its supported types. The
 * constructor also derives lookupNames, a set of the lower-cased name and canonical name. That set
 * is left out of equals, hashCode and toString because it follows from name and canonicalName.
 */
package unnamed;

import android.media.MediaCodecInfo;

import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class FrameworkCodecDescriptor {
    public final MediaCodecInfo codecInfo;
    public final String name;
    public final String canonicalName;
    public final boolean alias;
    public final boolean encoder;
    /**
     * hardwareAccelerated, softwareOnly and vendor are nullable Booleans, so null is a third state
     * distinct from false, and equals and hashCode treat them null-safely.
     */
    public final Boolean hardwareAccelerated;
    public final Boolean softwareOnly;
    public final Boolean vendor;
    public final List supportedTypes;
    public final Set lookupNames;

    public FrameworkCodecDescriptor(
            MediaCodecInfo codecInfo,
            String name,
            String canonicalName,
            boolean alias,
            boolean encoder,
            Boolean hardwareAccelerated,
            Boolean softwareOnly,
            Boolean vendor,
            List supportedTypes) {
        // codecInfo is checked for null up front, and canonicalName is dereferenced below, so it
        // must be non-null too.
        codecInfo.getClass();
        this.codecInfo = codecInfo;
        this.name = name;
        this.canonicalName = canonicalName;
        this.alias = alias;
        this.encoder = encoder;
        this.hardwareAccelerated = hardwareAccelerated;
        this.softwareOnly = softwareOnly;
        this.vendor = vendor;
        this.supportedTypes = supportedTypes;
        String str = name;
        Locale locale = Locale.ROOT;
        // Both names are lowered with Locale.ROOT so case folding does not depend on the device
        // locale; when name and canonicalName differ only by case, the set holds one entry.
        String lower = StringPadder.lowercase(locale, str, locale);
        String lower2 = canonicalName.toLowerCase(locale);
        lower2.getClass();
        this.lookupNames = CollectionUtils2.setOf(new String[]{lower, lower2});
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FrameworkCodecDescriptor)) return false;
        FrameworkCodecDescriptor other = (FrameworkCodecDescriptor) obj;
        if (!Intrinsics.areEqual(this.codecInfo, other.codecInfo)) return false;
        if (!this.name.equals(other.name)) return false;
        if (!this.canonicalName.equals(other.canonicalName)) return false;
        if (this.alias != other.alias) return false;
        if (this.encoder != other.encoder) return false;
        if (!Intrinsics.areEqual(this.hardwareAccelerated, other.hardwareAccelerated)) return false;
        if (!Intrinsics.areEqual(this.softwareOnly, other.softwareOnly)) return false;
        if (!Intrinsics.areEqual(this.vendor, other.vendor)) return false;
        if (!this.supportedTypes.equals(other.supportedTypes)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Follows the field order of equals with 31 multipliers; 1231 and 1237 are the values
        // Boolean.hashCode gives for true and false, and null optional flags add 0.
        return this.supportedTypes.hashCode() + ((((((((((ObjectUtil.addHash(this.canonicalName, ObjectUtil.addHash(this.name, this.codecInfo.hashCode() * 31, 31), 31) + (this.alias ? 1231 : 1237)) * 31) + (this.encoder ? 1231 : 1237)) * 31) + (this.hardwareAccelerated == null ? 0 : this.hardwareAccelerated.hashCode())) * 31) + (this.softwareOnly == null ? 0 : this.softwareOnly.hashCode())) * 31) + (this.vendor != null ? this.vendor.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return "FrameworkCodecDescriptor(codec=" + this.codecInfo + ", name=" + this.name + ", canonicalName=" + this.canonicalName + ", alias=" + this.alias + ", encoder=" + this.encoder + ", hardwareAccelerated=" + this.hardwareAccelerated + ", softwareOnly=" + this.softwareOnly + ", vendor=" + this.vendor + ", supportedTypes=" + this.supportedTypes + ")";
    }
}
