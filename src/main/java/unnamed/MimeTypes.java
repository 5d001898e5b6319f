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

    private static String topLevelType(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        int slash = mimeType.indexOf('/');
        return slash == -1 ? null : mimeType.substring(0, slash);
    }
}
