package unnamed;

import java.io.IOException;

/**
 * One request and its response on an HTTP/1.1 connection, through an HttpStreamCodec. When the
 * response body ends or is closed, the connection goes back to the pool, or is dropped when the
 * body was cut short.
 */
public final class Exchange {
    public final HttpCall call;
    public final PendingWrite connection;
    public final HttpStreamCodec codec;
    private boolean released;

    public Exchange(HttpCall call, PendingWrite connection) {
        this.call = call;
        this.connection = connection;
        this.codec = new HttpStreamCodec(this, connection);
    }

    /** Writes request and reads the response's status and headers. */
    public ResponseBuilder send(Request request) throws IOException {
        this.codec.writeRequestHeaders(request);
        if (request.body != null) {
            StreamWriter body = this.codec.createRequestBody();
            SinkBuffer bytes = new SinkBuffer();
            bytes.write(request.body.content, 0, request.body.byteCount);
            body.write(bytes.size, bytes);
            body.close();
        }
        this.codec.finishRequest();
        return this.codec.readResponseHeaders();
    }

    /**
     * The body of response, typed by its Content-Type header. "Connection: close" on either side
     * keeps the connection from being reused.
     */
    public ResponseBody openBody(Response response) throws IOException {
        if ("close".equalsIgnoreCase(response.header("Connection")) || "close".equalsIgnoreCase(response.request.header("Connection"))) {
            this.connection.noNewExchanges();
        }
        String type = response.header("Content-Type");
        MediaType contentType = null;
        if (type != null) {
            try {
                contentType = MediaType.parse(type);
            } catch (IllegalArgumentException e) {
                contentType = null;
            }
        }
        long length = HttpStreamCodec.reportedContentLength(response);
        return new ResponseBody(contentType, length, new BufferedByteSource(this.codec.openResponseBodySource(response)));
    }

    /** Called once the response body ended (reusable) or was given up (not reusable). */
    public void bodyComplete(boolean reusable) {
        synchronized (this) {
            if (this.released) {
                return;
            }
            this.released = true;
        }
        this.connection.pool.release(this.connection, this.call, reusable);
    }

    /** Stops the exchange from another thread by closing its socket. */
    public void cancel() {
        this.codec.cancel();
    }
}
