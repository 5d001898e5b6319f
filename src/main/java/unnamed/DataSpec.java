package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

/**
 * One request of a data source: the URI, the HTTP method (1 GET, 2 POST, 3 HEAD), body and extra
 * request headers, the byte position to start at, the number of bytes wanted (-1 for all that is
 * left) and request flags.
 */
public final class DataSpec {
    public final Uri uri;
    public final int httpMethod;
    public final byte[] httpBody;
    public final Map<String, String> httpRequestHeaders;
    public final long position;
    public final long length;
    public final int flags;

    public DataSpec(Uri uri, int httpMethod, byte[] httpBody, Map<String, String> httpRequestHeaders, long position, long length, int flags) {
        this.uri = uri;
        this.httpMethod = httpMethod;
        this.httpBody = httpBody;
        this.httpRequestHeaders = Collections.unmodifiableMap(httpRequestHeaders);
        this.position = position;
        this.length = length;
        this.flags = flags;
    }

    /** A GET of the whole resource at uri. */
    public DataSpec(Uri uri) {
        this(uri, 1, null, Collections.emptyMap(), 0, -1, 0);
    }
}
