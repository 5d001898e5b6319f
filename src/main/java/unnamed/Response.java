/*
 * Holds one finished HTTP exchange as it was received. The constructor stores every part it is
 * given and works out successful once from code. The other responses it refers to link it to a
 * network form, a cached form and an earlier response in the chain. header reads from headers, and
 * close is handed to body.
 */
package unnamed;

import java.io.Closeable;

/**
 * An HTTP response: status, headers and a one-shot body. successful is true for 2xx codes.
 * Closing the response closes its body, which hands the connection back for reuse once the body
 * was read to its end.
 */
public final class Response implements Closeable {
    public final Request request;
    public final HttpVersion protocol;
    public final String message;
    public final int code;
    public final Handshake handshake;
    public final Headers headers;
    public final ResponseBody body;
    public final StreamSocket socket;
    public final Response networkResponse;
    public final Response cacheResponse;
    public final Response priorResponse;
    public final long sentRequestAtMillis;
    public final long receivedResponseAtMillis;
    public final Exchange exchange;
    public final TrailersSource trailersSource;
    public final boolean successful;

    public Response(Request request, HttpVersion protocol, String message, int code, Handshake handshake, Headers headers, ResponseBody body, StreamSocket socket, Response networkResponse, Response cacheResponse, Response priorResponse, long sentRequestAtMillis, long receivedResponseAtMillis, Exchange exchange, TrailersSource trailersSource) {
        this.request = request;
        this.protocol = protocol;
        this.message = message;
        this.code = code;
        this.handshake = handshake;
        this.headers = headers;
        this.body = body;
        this.socket = socket;
        this.networkResponse = networkResponse;
        this.cacheResponse = cacheResponse;
        this.priorResponse = priorResponse;
        this.sentRequestAtMillis = sentRequestAtMillis;
        this.receivedResponseAtMillis = receivedResponseAtMillis;
        this.exchange = exchange;
        this.trailersSource = trailersSource;
        // 204 counts as successful; 304 and 199 do not.
        this.successful = code >= 200 && code < 300;
    }

    public String header(String name) {
        return this.headers.get(name);
    }

    @Override
    public void close() {
        // Any code holding this Response releases the body's source through this call, whether or
        // not the body was read.
        this.body.close();
    }

    @Override
    public String toString() {
        // Only the protocol, status and URL are printed; headers and body are left out.
        return "Response{protocol=" + this.protocol + ", code=" + this.code + ", message=" + this.message + ", url=" + this.request.url + "}";
    }
}
