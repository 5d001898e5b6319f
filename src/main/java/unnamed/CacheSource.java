package unnamed;

import android.net.Uri;

/**
 * A store of seek maps kept per media URI and length: load gives the seek map stored for them
 * (value is the duration for a lookup, or the seek map to check against), or null.
 */
public interface CacheSource {
    Object load(Uri uri, long length, Object value);
}
