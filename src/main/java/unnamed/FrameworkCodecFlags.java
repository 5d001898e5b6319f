package unnamed;

import android.media.MediaCodecInfo;

/** The platform's own flags for a codec (API 29 and up): its canonical name, alias, hardware, software-only and vendor flags. */
public final class FrameworkCodecFlags {
    public final String canonicalName;
    public final boolean isAlias;
    public final boolean hardwareAccelerated;
    public final boolean softwareOnly;
    public final boolean vendor;

    public FrameworkCodecFlags(String canonicalName, boolean isAlias, boolean hardwareAccelerated, boolean softwareOnly,
            boolean vendor) {
        this.canonicalName = canonicalName;
        this.isAlias = isAlias;
        this.hardwareAccelerated = hardwareAccelerated;
        this.softwareOnly = softwareOnly;
        this.vendor = vendor;
    }

    /** The flags of info; needs API 29. */
    public static FrameworkCodecFlags read(MediaCodecInfo info) {
        return new FrameworkCodecFlags(info.getCanonicalName(), info.isAlias(), info.isHardwareAccelerated(),
                info.isSoftwareOnly(), info.isVendor());
    }
}
