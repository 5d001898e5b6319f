package unnamed;

import android.net.Uri;

/**
 * A variant stream of an HLS multivariant playlist: the URI of its media playlist.
 */
public final class Variant {
    public final Uri uri;

    public Variant(Uri uri) {
        this.uri = uri;
    }
}
