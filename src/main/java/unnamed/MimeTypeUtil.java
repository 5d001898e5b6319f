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
}
