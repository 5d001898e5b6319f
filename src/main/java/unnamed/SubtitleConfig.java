package unnamed;

import android.net.Uri;

/**
 * A subtitle file played beside a media item (media3's SubtitleConfiguration): where it is, its
 * MIME type, language, title and id.
 */
public final class SubtitleConfig {
    public final Uri uri;
    public final String mimeType;
    public final String language;
    public final String title;
    public final String id;

    public SubtitleConfig(Uri uri, String mimeType, String language, String title, String id) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.language = language;
        this.title = title;
        this.id = id;
    }
}
