package unnamed;

/** What MIME types say about a track. */
public final class MimeTypeUtil {
    private MimeTypeUtil() {
    }

    /** The track type of samples of mimeType: 1 audio, 2 video, 3 text, 4 image, 5 metadata, -1 unknown. */
    public static int trackTypeOf(String mimeType) {
        if (mimeType == null) {
            return -1;
        }
        if (mimeType.startsWith("audio/")) {
            return 1;
        }
        if (mimeType.startsWith("video/")) {
            return 2;
        }
        if (mimeType.startsWith("text/") || mimeType.equals("application/x-subrip") || mimeType.equals("application/pgs")
                || mimeType.equals("application/x-media3-cues") || mimeType.equals("application/ttml+xml")) {
            return 3;
        }
        if (mimeType.startsWith("image/")) {
            return 4;
        }
        if (mimeType.equals("application/id3") || mimeType.equals("application/x-emsg") || mimeType.equals("application/x-scte35")) {
            return 5;
        }
        return -1;
    }

    /**
     * mimeType in lower case, with the aliases some files use replaced by the usual name; a
     * subtitle format name (srt, ass, sup...) gives its MIME type.
     */
    public static String normalize(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        String lower = mimeType.toLowerCase(java.util.Locale.ROOT);
        switch (lower) {
            case "audio/x-flac":
                return "audio/flac";
            case "audio/mp3":
                return "audio/mpeg";
            case "audio/x-wav":
                return "audio/wav";
            case "srt":
            case "subrip":
                return "application/x-subrip";
            case "ass":
            case "ssa":
                return "text/x-ssa";
            case "sup":
            case "pgs":
                return "application/pgs";
            default:
                return lower;
        }
    }
}
