package unnamed;

import android.net.Uri;

/**
 * An alternative rendition (audio, subtitles...) of an HLS multivariant playlist: the URI of its
 * media playlist, null when it is carried in the variants.
 */
public final class Rendition {
    public final Uri uri;

    public Rendition(Uri uri) {
        this.uri = uri;
    }
}
