package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * Facts about one load task: its id, the request it made, the URI it ended up at after redirects,
 * the response headers, how long it has run and how many bytes it has read.
 */
public final class ItemInfo {
    public final long taskId;
    public final DataSpec dataSpec;
    public final Uri resolvedUri;
    public final Map responseHeaders;
    public final long durationMs;
    public final long bytesLoaded;

    public ItemInfo(long taskId, DataSpec dataSpec, Uri resolvedUri, Map responseHeaders, long durationMs, long bytesLoaded) {
        this.taskId = taskId;
        this.dataSpec = dataSpec;
        this.resolvedUri = resolvedUri;
        this.responseHeaders = responseHeaders;
        this.durationMs = durationMs;
        this.bytesLoaded = bytesLoaded;
    }
}
