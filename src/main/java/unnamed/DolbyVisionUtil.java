/*
 * Tells whether a Format is Dolby Vision with a codecs string of the form dvhe or dvh1, then .07,
 * then a two-digit level, matched case-insensitively against the whole string. The format must
 * also have no DRM init data and zero role flags.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class DolbyVisionUtil {
    public static final Pattern DOLBY_VISION_PATTERN = Pattern.compile("(?i)dv(?:he|h1)\\.07\\.\\d{2}");

    public static boolean isDolbyVisionCodec(Format format) {
        format.getClass();
        if(Intrinsics.areEqual(format.sampleMimeType, "video/dolby-vision")) {
            String codecs = format.codecs;
            if(codecs != null && DolbyVisionUtil.DOLBY_VISION_PATTERN.matcher(codecs).matches() && format.drmInitData == null && format.roleFlags == 0) {
                return true;
            }
        }

        return false;
    }
}
