package unnamed;

import java.util.Locale;

/**
 * MIME type tests by top-level type (the part before '/'), and the lower-case form the player
 * compares MIME types in.
 */
public final class MimeTypes {
    private MimeTypes() {
    }

    public static boolean isVideo(String mimeType) {
        return "video".equals(topLevelType(mimeType));
    }

    public static boolean isAudio(String mimeType) {
        return "audio".equals(topLevelType(mimeType));
    }

    public static boolean isImage(String mimeType) {
        return "image".equals(topLevelType(mimeType));
    }

    /** The type in lower case without surrounding blanks; null stays null. */
    public static String normalize(String mimeType) {
        return mimeType == null ? null : mimeType.trim().toLowerCase(Locale.ROOT);
    }

    /**
     * Whether every sample of this type can be decoded on its own: MPEG audio, PCM, FLAC, AC-3 and
     * E-AC-3 always; AAC only in the profiles named by codecs that have no inter-frame coding.
     */
    public static boolean allSamplesAreSyncSamples(String mimeType, String codecs) {
        if (mimeType == null) {
            return false;
        }
        switch (mimeType) {
            case "audio/mpeg":
            case "audio/mpeg-L1":
            case "audio/mpeg-L2":
            case "audio/raw":
            case "audio/alaw":
            case "audio/mlaw":
            case "audio/flac":
            case "audio/ac3":
            case "audio/eac3":
            case "audio/eac3-joc":
                return true;
            case "audio/mp4a-latm":
                // Only AAC LC (mp4a.40.2), HE-AAC (5) and HE-AACv2 (29) have sync samples only.
                return codecs != null && (codecs.equals("mp4a.40.2") || codecs.equals("mp4a.40.5") || codecs.equals("mp4a.40.29"));
            default:
                return false;
        }
    }

    private static String topLevelType(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        int slash = mimeType.indexOf('/');
        return slash == -1 ? null : mimeType.substring(0, slash);
    }
}
