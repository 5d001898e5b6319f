package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.Proxy;

/**
 * One HTTP/1.1 request and response on a connection: writes the request line and headers, gives
 * a sink for a body of known length, parses the status line and headers, and opens the response
 * body as a fixed-length, chunked or read-to-close source. state walks from 0 (idle) through
 * 1 (request body open), 2 (writing it), 3 (read response headers), 4 (response body open),
 * 5 (reading it) to CLOSED.
 */
public final class HttpStreamCodec {
    public static final int CLOSED = 6;
    /** Given to BaseResponseSource.setStatus when a body was read to its end. */
    public static final int DONE = 7;

    public final Exchange exchange;
    public final PendingWrite connection;
    public int state;

    public HttpStreamCodec(Exchange exchange, PendingWrite connection) {
        this.exchange = exchange;
        this.connection = connection;
    }

    public void writeRequestHeaders(Request request) {
        if (this.state != 0) {
            throw new IllegalStateException("state: " + this.state);
        }
        // A plain-text request through an HTTP proxy names the whole URL.
        boolean viaProxy = this.connection.route.proxy.type() == Proxy.Type.HTTP && !request.url.scheme.equals("https");
        BufferedSink sink = this.connection.sink;
        sink.writeUtf8(request.method + " " + (viaProxy ? request.url.url : request.url.pathAndQuery) + " HTTP/1.1\r\n");
        Headers headers = request.headers;
        for (int i = 0; i < headers.size(); i++) {
            sink.writeUtf8(headers.name(i) + ": " + headers.value(i) + "\r\n");
        }
        sink.writeUtf8("\r\n");
        this.state = 1;
    }

    public StreamWriter createRequestBody() {
        if (this.state != 1) {
            throw new IllegalStateException("state: " + this.state);
        }
        this.state = 2;
        return new TimeoutForwardingSink(this);
    }

    public void finishRequest() {
        this.connection.sink.flush();
    }

    /** Reads the status line and headers, skipping any 1xx interim response. */
    public ResponseBuilder readResponseHeaders() throws IOException {
        if (this.state != 1 && this.state != 2 && this.state != 3) {
            throw new IllegalStateException("state: " + this.state);
        }
        while (true) {
            String statusLine = this.connection.source.readUtf8LineStrict(262144L);
            if (!statusLine.startsWith("HTTP/1.") || statusLine.length() < 12 || statusLine.charAt(8) != ' ') {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }
            int code;
            try {
                code = Integer.parseInt(statusLine.substring(9, 12));
            } catch (NumberFormatException e) {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }
            ResponseBuilder builder = new ResponseBuilder();
            builder.protocol = statusLine.charAt(7) == '0' ? HttpVersion.HTTP_1_0 : HttpVersion.HTTP_1_1;
            builder.code = code;
            builder.message = statusLine.length() > 13 ? statusLine.substring(13) : "";
            while (true) {
                String line = this.connection.source.readUtf8LineStrict(262144L);
                if (line.isEmpty()) {
                    break;
                }
                builder.headersBuilder.addLenient(line);
            }
            if (code == 100 || (code >= 102 && code < 200)) {
                this.state = 3;
                continue;
            }
            this.state = 4;
            return builder;
        }
    }

    /**
     * The body source for response: empty when the status or method promises none, chunked,
     * of its Content-Length, or else read until the server closes the connection.
     */
    public ByteSource openResponseBodySource(Response response) throws IOException {
        if (this.state != 4) {
            throw new IllegalStateException("state: " + this.state);
        }
        this.state = 5;
        ParsedUrl2 url = response.request.url;
        long length = reportedContentLength(response);
        if (length == 0L) {
            return new FixedLengthSource(this, url, 0L);
        }
        if ("chunked".equalsIgnoreCase(response.header("Transfer-Encoding"))) {
            return new ChunkedSource(this, url);
        }
        if (length != -1L) {
            return new FixedLengthSource(this, url, length);
        }
        this.connection.noNewExchanges();
        return new UnknownLengthSource(this, url);
    }

    /**
     * The body length response announces: 0 for a HEAD request and for 1xx, 204 and 304
     * responses, -1 when chunked or not given.
     */
    public static long reportedContentLength(Response response) {
        int code = response.code;
        if (response.request.method.equals("HEAD") || code == 204 || code == 304 || (code >= 100 && code < 200)) {
            return 0L;
        }
        if ("chunked".equalsIgnoreCase(response.header("Transfer-Encoding"))) {
            return -1L;
        }
        return contentLength(response.headers);
    }

    /** The Content-Length header as a number, -1 when absent or not a number. */
    public static long contentLength(Headers headers) {
        String value = headers.get("Content-Length");
        try {
            return value != null ? Long.parseLong(value) : -1L;
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    /**
     * Ends the response body: detaches the body's timeout and lets the exchange release the
     * connection, for reuse when outcome is DONE.
     */
    public void responseBodyComplete(DelegatingTimeout timeout, int outcome) {
        if (this.state == CLOSED) {
            return;
        }
        if (this.state != 5) {
            throw new IllegalStateException("state: " + this.state);
        }
        TimeoutPolicy original = timeout.delegate;
        timeout.delegate = TimeoutPolicy.NONE;
        original.clearDeadline();
        original.clearTimeout();
        this.state = CLOSED;
        this.exchange.bodyComplete(outcome == DONE);
    }

    public void cancel() {
        Util.closeQuietly(this.connection.resource);
    }
}
