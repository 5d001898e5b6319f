package unnamed;

import java.util.Locale;

/** Small helpers of the player's info dialog. */
public final class CoreUtils {
    private CoreUtils() {
    }

    public static Format firstNonNull(Format first, Format second) {
        return first != null ? first : second;
    }

    /**
     * The dynamic range a video format declares, for the info dialog: "Dolby Vision" for a Dolby
     * Vision MIME type or codec string (dvh1, dvhe, dav1, dva1, dvav); null when the format does
     * not tell.
     */
    public static String dynamicRangeLabel(Format format) {
        if (format == null) {
            return null;
        }
        if ("video/dolby-vision".equals(format.sampleMimeType)) {
            return "Dolby Vision";
        }
        String codecs = format.codecs;
        if (codecs != null) {
            String lower = codecs.toLowerCase(Locale.ROOT);
            for (String prefix : new String[]{"dvh1", "dvhe", "dav1", "dva1", "dvav"}) {
                if (lower.startsWith(prefix)) {
                    return "Dolby Vision";
                }
            }
        }
        return null;
    }
}
