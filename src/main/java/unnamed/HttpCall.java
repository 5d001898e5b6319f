/*
 * Turns a request into a response: run loops over attempt and followUp inside the call timeout,
 * attempt takes a pooled connection or opens one through connect and sends the request through an
 * Exchange, and the resulting Response carries that exchange and its body. cancel may come from
 * any thread, including the timeout: it sets a volatile flag checked between steps and cancels
 * whichever exchange is current. markExecuted lets execute or enqueue run a call only once.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.URI;
import java.util.concurrent.TimeUnit;

/**
 * One use of the client for a request: execute blocks for the response, enqueue runs the call on
 * the client's dispatcher and reports to a NetworkCallback. Follows up to 20 redirects, retries
 * once on a new connection when a pooled one turns out stale, and adds the Host, Connection,
 * Content-Type and Content-Length headers. The client's call timeout, when set, cancels a call
 * still waiting for its response.
 */
public final class HttpCall {
    public final HttpClient client;
    public final Request originalRequest;
    public final boolean forWebSocket;
    /**
     * Written by cancel from any thread and read by the thread running the call.
     */
    public volatile boolean canceled;
    private final AsyncTimeout timeout;
    private boolean executed;
    /**
     * The exchange of the latest attempt, published so cancel on another thread can reach it.
     */
    private volatile Exchange exchange;

    public HttpCall(HttpClient client, Request originalRequest, boolean forWebSocket) {
        this.client = client;
        this.originalRequest = originalRequest;
        this.forWebSocket = forWebSocket;
        this.timeout = new AsyncTimeout() {
            @Override
            public void timedOut() {
                cancel();
            }
        };
        this.timeout.timeout(client.callTimeoutMillis, TimeUnit.MILLISECONDS);
    }

    public Request request() {
        return this.originalRequest;
    }

    /** Blocks for the response; I/O failures are thrown unchecked-style as IOException. */
    public Response execute() {
        // A second execute or enqueue throws IllegalStateException before anything is sent.
        markExecuted();
        try {
            return run();
        } catch (IOException e) {
            // The checked IOException is rethrown without being declared.
            throw Util.<RuntimeException>sneakyThrow(e);
        }
    }

    /** Runs the call on the dispatcher; callback gets the response or the IOException. */
    public void enqueue(NetworkCallback callback) {
        markExecuted();
        // The call runs and the callback is invoked on a dispatcher thread.
        this.client.dispatcher.executorService().execute(() -> {
            Response response;
            try {
                response = run();
            } catch (IOException e) {
                callback.onFailure(this, e);
                return;
            } catch (Throwable t) {
                // Any other throwable cancels the call, is reported as an IOException wrapping it,
                // and is then rethrown to the executor.
                cancel();
                callback.onFailure(this, new IOException("canceled due to " + t, t));
                throw t;
            }
            // Outside the try, so an exception thrown by onResponse is not reported as onFailure
            // too.
            callback.onResponse(this, response);
        });
    }

    public void cancel() {
        this.canceled = true;
        Exchange current = this.exchange;
        if (current != null) {
            current.cancel();
        }
    }

    public boolean isCanceled() {
        return this.canceled;
    }

    private synchronized void markExecuted() {
        if (this.executed) {
            throw new IllegalStateException("Already Executed");
        }
        this.executed = true;
    }

    private Response run() throws IOException {
        // One timeout covers every attempt, including all redirects.
        this.timeout.enter();
        try {
            Request request = this.originalRequest;
            for (int followUps = 0; ; followUps++) {
                Response response = attempt(request);
                Request followUp = followUp(response);
                if (followUp == null) {
                    return response;
                }
                response.close();
                // followUps counts redirects already followed: when it is 20, the response came
                // from the 20th follow-up, so a 21st redirect throws.
                if (followUps == 20) {
                    throw new ProtocolException("Too many follow-up requests: 21");
                }
                request = followUp;
            }
        } catch (IOException e) {
            // exit reports whether the timeout fired; if so the IOException is replaced by a
            // timeout exception built around it.
            throw this.timeout.exit() ? this.timeout.newTimeoutException(e) : e;
        } finally {
            this.timeout.exit();
        }
    }

    private Response attempt(Request request) throws IOException {
        Request sent = withDefaultHeaders(request);
        Address address = new Address(request.url, this.client);
        // Allows exactly one retry per attempt.
        boolean retried = false;
        while (true) {
            if (this.canceled) {
                throw new IOException("Canceled");
            }
            PendingWrite pooled = this.client.connectionPool.acquire(address, this);
            PendingWrite connection = pooled != null ? pooled : connect(address);
            Exchange current = new Exchange(this, connection);
            // Published before the check below, so a cancel arriving now either reaches this
            // exchange or is caught by that check.
            this.exchange = current;
            if (this.canceled) {
                current.bodyComplete(false);
                throw new IOException("Canceled");
            }
            ResponseBuilder head;
            long sentAt = System.currentTimeMillis();
            try {
                head = current.send(sent);
            } catch (IOException e) {
                current.bodyComplete(false);
                // Only a failure on a pooled connection is retried, once and unless canceled; the
                // next pass asks the pool again.
                if (pooled != null && !retried && !this.canceled) {
                    retried = true;
                    continue;
                }
                throw e;
            }
            // The response records the request as given, without the default headers; followUp
            // builds from it.
            head.request = request;
            head.handshake = connection.handshake;
            head.sentRequestAtMillis = sentAt;
            head.receivedResponseAtMillis = System.currentTimeMillis();
            head.exchange = current;
            // The head is built once to open the body and again to carry it.
            head.body = current.openBody(head.build());
            return head.build();
        }
    }

    /** Opens a connection over the first route that works; the first failure is thrown. */
    private PendingWrite connect(Address address) throws IOException {
        // The first failure is thrown and later ones are attached as suppressed.
        IOException failure = null;
        for (ProxySocketAddress route : address.routes()) {
            if (this.canceled) {
                throw new IOException("Canceled");
            }
            PendingWrite connection = new PendingWrite(this.client.connectionPool, route);
            try {
                connection.connect(this.client);
            } catch (IOException e) {
                Util.closeQuietly(connection.resource);
                if (failure == null) {
                    failure = e;
                } else {
                    failure.addSuppressed(e);
                }
                continue;
            }
            // Only a connection that opened is put in the pool.
            this.client.connectionPool.put(connection, this);
            return connection;
        }
        // With no routes at all there is no failure to throw, so a "No route" IOException is made.
        throw failure != null ? failure : new IOException("No route to " + address.url.host);
    }

    private static Request withDefaultHeaders(Request request) {
        RequestBuilder builder = request.newBuilder();
        if (request.body != null) {
            MediaType contentType = request.body.contentType;
            if (contentType != null && request.header("Content-Type") == null) {
                builder.header("Content-Type", contentType.toString());
            }
            // Content-Length is set from byteCount whenever there is a body; Content-Type only
            // when the request has none.
            builder.header("Content-Length", String.valueOf(request.body.byteCount));
        }
        if (request.header("Host") == null) {
            ParsedUrl2 url = request.url;
            // For example, https on 443 gives just the host, http on 8080 gives host:8080, and an
            // IPv6 host is bracketed as [::1].
            boolean defaultPort = url.port == (url.scheme.equals("https") ? 443 : 80);
            String host = url.host.indexOf(':') != -1 ? "[" + url.host + "]" : url.host;
            builder.header("Host", defaultPort ? host : host + ":" + url.port);
        }
        if (request.header("Connection") == null) {
            builder.header("Connection", "Keep-Alive");
        }
        return new Request(builder);
    }

    /**
     * The request a 3xx response redirects to, or null. 307 and 308 repeat the method and body;
     * the others turn into a GET. Authorization is not sent to another host.
     */
    private static Request followUp(Response response) {
        int code = response.code;
        // Any other code, including 304, ends the loop with this response.
        if (code != 300 && code != 301 && code != 302 && code != 303 && code != 307 && code != 308) {
            return null;
        }
        String location = response.header("Location");
        if (location == null) {
            return null;
        }
        Request request = response.request;
        RequestBuilder builder = request.newBuilder();
        try {
            builder.url(URI.create(request.url.url).resolve(location.trim()).toString());
        } catch (IllegalArgumentException e) {
            return null;
        }
        // For example, a POST answered with 302 is repeated as a GET without body or body headers;
        // GET and HEAD stay as they are.
        if (code != 307 && code != 308 && !request.method.equals("GET") && !request.method.equals("HEAD")) {
            builder.method("GET", null);
            builder.headers.removeAll("Content-Type");
            builder.headers.removeAll("Content-Length");
        }
        if (!builder.url.host.equals(request.url.host)) {
            builder.headers.removeAll("Authorization");
        }
        // Removed so withDefaultHeaders computes Host again for the new URL.
        builder.headers.removeAll("Host");
        return new Request(builder);
    }
}
