/*
 * Data source that passes every call to an HTTP upstream but traces opens of one URI. When a
 * request's URI equals expectedUri, the open gets a fresh id and is recorded with the tracker
 * twice. The first record marks it pending, and the second holds the status, opened length, a
 * content-range check and a cache-header summary, or marks it failed with the exception class. An
 * info log line follows either outcome. Reads, URI lookup and close go straight to the upstream,
 * while response headers are reported as empty.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class LoggingDataSource implements DataSource {
    /**
     * Static, so request ids are unique across all instances in the process; incrementAndGet makes
     * the first id 1.
     */
    public static final AtomicLong requestIdCounter = new AtomicLong();
    
    public final HttpDataSource upstream;
    public final RequestTracker logger;
    public final Uri expectedUri;

    public LoggingDataSource(HttpDataSource upstream, RequestTracker logger, Uri expectedUri) {
        this.upstream = upstream;
        this.logger = logger;
        this.expectedUri = expectedUri;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        upstream.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) {
        // Captured at open time so both log lines for this request carry the tracker's value as it
        // was when the request began.
        long loadId = logger.sequenceNumber;
        long requestPosition = dataSpec.position;
        long requestLength = dataSpec.length;
        Uri requestUri = dataSpec.uri;
        // Null-safe equality; any other URI goes straight to the upstream with no id, record or
        // log.
        boolean shouldLog = Intrinsics.areEqual(requestUri, expectedUri);
        if (!shouldLog) {
            return upstream.open(dataSpec);
        }

        long requestId = requestIdCounter.incrementAndGet();
        String requestHeader = "requestPosition=" + requestPosition
                + " requestLength=" + requestLength
                + " uriPositionOffset=" + 0;
        // Recorded before the upstream call, so an entry for this id exists even while the open is
        // still in progress or if it never returns.
        logger.recordRequest(requestId, requestHeader + " open=pending");

        try {
            long openedLength = upstream.open(dataSpec);
            Map<String, List<String>> headers = upstream.getResponseHeaders();

            String contentRange = null;
            // Takes the first value of the first header whose key matches content-range
            // case-insensitively; the scan stops at that key even if its value list is null, which
            // leaves contentRange null.
            var iter = headers.entrySet().iterator();
            while (true) {
                if (!iter.hasNext()) {
                    contentRange = null;
                    break;
                }
                var next = iter.next();
                if (StringMatchUtil.equalsIgnoreCaseNullable(next.getKey(), "content-range")) {
                    var value = next.getValue();
                    if (value != null) {
                        contentRange = (String) CollectionUtils.firstOrNull(value);
                    }
                    break;
                }
            }

            // The status is -1 unless there is a connection and a positive response code; the same
            // rule is applied again inline for the range check.
            var status = (upstream.connection != null && upstream.responseCode > 0)
                    ? upstream.responseCode
                    : -1;
            // Checks the requested start position against the response's content-range and status;
            // the result only goes into the log text.
            var rangeCheck = ChannelHolder.checkRange(requestPosition, contentRange,
                    (upstream.connection != null && upstream.responseCode > 0)
                            ? upstream.responseCode
                            : -1);
            var result = requestHeader
                    + " status=" + status
                    + " openedLength=" + openedLength
                    + " rangeCheck=" + rangeCheck
                    + " headers={" + MediaUtils.summarizeCacheHeaders(headers) + "}";
            logger.recordRequest(requestId, result);
            // resolvedUri may be null; both URIs are redacted before they are logged.
            Uri resolvedUri = upstream.getUri();
            MediaUtils.createWithUrl("NativeVideoSeek").info(
                    "httpInputOpen loadId=%s requestId=%s %s uri=%s resolvedUri=%s",
                    loadId,
                    requestId,
                    result,
                    MediaUtils.redactUrl(requestUri.toString()),
                    MediaUtils.redactUrl(resolvedUri != null ? resolvedUri.toString() : null));
            return openedLength;
        } catch (Exception e) {
            // The upstream does not declare IOException, so it is caught as Exception; anything else passes through.
            if (!(e instanceof IOException)) {
                throw e;
            }
            // On an IOException the same id is recorded again as failed, then the original
            // exception is rethrown unchanged.
            String result = requestHeader + " open=failed errorClass=" + e.getClass().getName();
            logger.recordRequest(requestId, result);
            MediaUtils.createWithUrl("NativeVideoSeek").info(
                    "httpInputError loadId=%s requestId=%s %s", loadId, requestId, result);
            throw sneakyThrow(e);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        return upstream.read(buffer, offset, length);
    }

    @Override
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        // Always an empty map, so callers of this wrapper never see the upstream's response
        // headers.
        return Collections.emptyMap();
    }

    @Override
    public void close() {
        upstream.close();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable is thrown as it is; the
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
