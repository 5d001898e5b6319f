package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * The fields of a DataSpec being put together before new DataSpec(...) is made from them.
 */
public final class ReadSpecBuilder {
    public Uri uri;
    public int httpMethod = 1;
    public byte[] httpBody;
    public Map<String, String> httpRequestHeaders;
    public long position;
    public long length = -1;
    public int flags;
}
