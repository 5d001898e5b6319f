/*
 * Opens a byte range of a URL with one blocking GET and then streams the answer body. open builds
 * the request, checks the status, keeps the Response in connection, skips unwanted leading bytes
 * and reports the start of the transfer. read then draws from that response's buffered source,
 * bounded by bytesToRead and counted in bytesRead. close releases the response and reports the
 * transfer's end. open must come before read or getUri reflect anything.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads an http: or https: URI with the app's HttpClient: a GET with the extra request headers,
 * and a Range header for a request that starts past 0 or is bounded. A non-2xx status fails the
 * open with code 2004; a 200 answer to a range request skips up to the asked position.
 */
public final class HttpDataSource extends TransferSource {
    public final HttpClient client;
    public final Map<String, String> requestProperties;
    /** The open response, null while closed. */
    public Response connection;
    public int responseCode;
    /** -1 when the length is unknown. */
    public long bytesToRead;
    public long bytesRead;

    public HttpDataSource(HttpClient client, Map<String, String> requestProperties) {
        super(true);
        this.client = client;
        this.requestProperties = requestProperties;
    }

    @Override
    public long open(DataSpec dataSpec) {
        prepareOpen(dataSpec);
        this.bytesRead = 0;
        RequestBuilder builder = new RequestBuilder(0);
        builder.url(dataSpec.uri.toString());
        // The source's own properties are added first, then the headers of this DataSpec.
        for (Map.Entry<String, String> header : this.requestProperties.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, String> header : dataSpec.httpRequestHeaders.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // A range is sent only when it asks for less than the whole resource: position 100 and
        // length 50 give "bytes=100-149", position 100 with length -1 gives "bytes=100-".
        if (dataSpec.position != 0 || dataSpec.length != -1) {
            String range = "bytes=" + dataSpec.position + "-";
            if (dataSpec.length != -1) {
                range += dataSpec.position + dataSpec.length - 1;
            }
            builder.header("Range", range);
        }
        Response response = new HttpCall(this.client, new Request(builder), false).execute();
        this.responseCode = response.code;
        if (!response.successful) {
            response.close();
            throw Util.<RuntimeException>sneakyThrow(new SourceException(new HttpStatusException(response.code), 2004));
        }
        this.connection = response;
        // A 200 (not 206) means the server ignored the Range and sends from byte 0, so the first
        // position bytes must be dropped here.
        long bytesToSkip = response.code == 200 && dataSpec.position != 0 ? dataSpec.position : 0;
        long contentLength = response.body.contentLength;
        if (dataSpec.length != -1) {
            this.bytesToRead = dataSpec.length;
        } else {
            // With no asked length, the remainder comes from Content-Length: 1000 bytes with 100
            // skipped leaves 900; an unknown length stays -1.
            this.bytesToRead = contentLength != -1 ? contentLength - bytesToSkip : -1;
        }
        try {
            response.body.source.skip(bytesToSkip);
        } catch (IOException e) {
            // Releases the response before rethrowing as code 2000.
            close();
            throw Util.<RuntimeException>sneakyThrow(new SourceException(e, 2000));
        }
        transferStarted(dataSpec);
        return this.bytesToRead;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        if (length == 0) {
            return 0;
        }
        // With a known length, a read never passes its end: 10 bytes left and 4096 asked gives at
        // most 10, and 0 left ends the stream with -1.
        if (this.bytesToRead != -1) {
            long left = this.bytesToRead - this.bytesRead;
            if (left == 0) {
                return -1;
            }
            length = (int) Math.min(length, left);
        }
        try {
            BufferedByteSource source = this.connection.body.source;
            // Waits until at least one byte is buffered; false means the body has ended.
            if (!source.request(1)) {
                return -1;
            }
            // Takes only what is already buffered, so a read may return fewer bytes than asked.
            int count = (int) Math.min(length, source.buffer.size);
            System.arraycopy(source.buffer.readByteArray(count), 0, buffer, offset, count);
            this.bytesRead += count;
            bytesTransferred(count);
            return count;
        } catch (IOException e) {
            throw Util.<RuntimeException>sneakyThrow(new SourceException(e, 2000));
        }
    }

    @Override
    public Uri getUri() {
        return this.connection == null ? null : Uri.parse(this.connection.request.url.url);
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        Map<String, List<String>> headers = new LinkedHashMap<>();
        if (this.connection != null) {
            Headers fields = this.connection.headers;
            for (int i = 0; i < fields.size(); i++) {
                // Repeated names gather their values in one list, in arrival order.
                headers.computeIfAbsent(fields.name(i), name -> new ArrayList<>()).add(fields.value(i));
            }
        }
        return headers;
    }

    @Override
    public void close() {
        if (this.connection != null) {
            this.connection.close();
            // Cleared so a second close does nothing and transferEnded runs once per open.
            this.connection = null;
            transferEnded();
        }
    }
}
