/*
 * Carries gRPC calls over one HTTP/2 connection to host:port. createRenderer makes a CallStream.
 * Its start counts the stream, opens the connection on first use, sends the request headers, and
 * starts a reader thread; writeMessage and halfClose then write to that stream. The reader reports
 * headers, messages and the final status to the call, and finish calls streamDone, which lowers
 * activeStreams. The transport lock guards connection, activeStreams and shutdown. shutdown waits
 * for the last stream, while shutdownNow closes at once and leaves shutdownStatus for the readers
 * whose streams fail. terminate releases the terminated latch that awaitTermination blocks on.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The HTTP/2 connection of a channel (plaintext, prior knowledge) and the gRPC streams on it. The
 * first stream opens the connection. A stream sends its call's headers, each request message as
 * a gRPC frame (a compressed flag, a 4-byte length, the bytes) and END_STREAM; a reader thread per
 * stream turns the response headers, messages and trailers (grpc-status, grpc-message) into the
 * call's events. While streams are open the connection is pinged every keepAliveTime ms and shut
 * down when a ping goes unanswered for 20 s.
 */
public final class Http2ClientTransport implements RendererFactory, ShutdownableTransport {
    /**
     * How long a keep-alive ping may stay unanswered before the scheduled check runs.
     */
    public static final long KEEPALIVE_TIMEOUT_NANOS = TimeUnit.SECONDS.toNanos(20);

    public final String host;
    public final int port;
    public final long keepAliveTime;
    public final SourceInfo sourceInfo;
    /**
     * Released by terminate. Counting down a latch that is already at zero does nothing, so
     * repeated terminate calls are harmless.
     */
    public final CountDownLatch terminated = new CountDownLatch(1);
    public Http2Connection connection;
    public ScheduledExecutorService keepAlive;
    /**
     * Raised by each CallStream.start, refused starts included, and lowered by each finish through
     * streamDone; guarded by the transport lock.
     */
    public int activeStreams;
    public boolean shutdown;
    /** Why the connection was closed under the streams, when shutdownNow closed it. */
    public volatile DetailMessage shutdownStatus;

    public Http2ClientTransport(String host, int port, long keepAliveTime) {
        this.host = host;
        this.port = port;
        this.keepAliveTime = keepAliveTime;
        this.sourceInfo = new SourceInfo("Http2ClientTransport", host + ":" + port);
    }

    @Override
    public RpcStream createRenderer(MethodDescriptor model, Headers2 headers, CallOptions options, CallEventListener[] items) {
        return new CallStream(model, headers);
    }

    @Override
    public SourceInfo getSourceInfo() {
        return sourceInfo;
    }

    /** The connection, opened on first use. */
    public synchronized Http2Connection connection() throws IOException {
        // Opened under the transport lock, so streams starting at the same moment share one socket
        // and connection.
        if (connection == null) {
            Socket socket = new Socket(host, port);
            socket.setTcpNoDelay(true);
            StreamSocket io = new StreamSocket(socket);
            connection = new Http2Connection(socket, new BufferedByteSource(io), new BufferedSink(io), sourceInfo.toString());
            connection.start();
            // Long.MAX_VALUE turns keep-alive off; keepAlive then stays null.
            if (keepAliveTime != Long.MAX_VALUE) {
                keepAlive = Executors.newSingleThreadScheduledExecutor(task -> {
                    Thread thread = new Thread(task, sourceInfo + " keepalive");
                    thread.setDaemon(true);
                    return thread;
                });
                keepAlive.scheduleWithFixedDelay(this::ping, keepAliveTime, keepAliveTime, TimeUnit.MILLISECONDS);
            }
        }
        return connection;
    }

    /** Sends a keep-alive ping while streams are open; an answer missing after the timeout shuts the transport down. */
    public void ping() {
        Http2Connection pinged;
        synchronized (this) {
            pinged = connection;
            // An idle or shut-down transport sends no ping, though the schedule keeps firing.
            if (activeStreams == 0 || shutdown) {
                return;
            }
        }
        // Before the frame is written, the connection's own lock guards its ping count and
        // deadline, which is set to now plus the 20 s timeout.
        PingCallbacks ping = new PingCallbacks(KEEPALIVE_TIMEOUT_NANOS, new ElapsedClock());
        ping.addCallback(new KeepalivePinger(this));
        synchronized (pinged) {
            pinged.ackCount++;
            pinged.nextPingAt = System.nanoTime() + KEEPALIVE_TIMEOUT_NANOS;
        }
        try {
            pinged.writer.ping(2, 0, false);
        } catch (IOException e) {
            // If the ping cannot be written, the ping completes as UNAVAILABLE right away and no
            // later check is scheduled.
            ping.completeWith(DetailMessage.UNAVAILABLE.withCause(e));
            return;
        }
        // Once the timeout has passed, the connection's health at that moment decides whether the
        // ping succeeded or failed.
        keepAlive.schedule(() -> {
            if (pinged.isHealthy(System.nanoTime())) {
                ping.completeAtNow();
            } else {
                ping.completeWith(DetailMessage.UNAVAILABLE.withDescription("Keepalive failed"));
            }
        }, KEEPALIVE_TIMEOUT_NANOS, TimeUnit.NANOSECONDS);
    }

    /** Closes the connection once the open streams are over; new streams fail. */
    public void shutdown() {
        synchronized (this) {
            shutdown = true;
            // Closing waits while streams are open; the last one to finish terminates through
            // streamDone.
            if (activeStreams > 0) {
                return;
            }
        }
        terminate();
    }

    /** Closes the connection now; its open streams end with status. */
    @Override
    public void shutdownNow(DetailMessage status) {
        synchronized (this) {
            shutdown = true;
            // Set under the lock before the connection closes, so readers that fail because of the
            // close can report this status.
            shutdownStatus = status;
        }
        terminate();
    }

    public void awaitTermination() throws InterruptedException {
        terminated.await();
    }

    public void terminate() {
        Http2Connection closing;
        synchronized (this) {
            // The connection is read under the lock but closed outside it, so a closing connection
            // never runs while the transport lock is held.
            closing = connection;
        }
        if (closing != null) {
            closing.close();
        }
        // keepAlive is null when keep-alive is off or no connection was ever opened.
        if (keepAlive != null) {
            keepAlive.shutdownNow();
        }
        terminated.countDown();
    }

    public void streamDone() {
        synchronized (this) {
            activeStreams--;
            // Closing happens only when shutdown was requested and this was the last open stream.
            if (!shutdown || activeStreams > 0) {
                return;
            }
        }
        terminate();
    }

    /** The metadata of a received header block, pseudo-headers left out. */
    public static Headers2 toMetadata(Headers headers) {
        ArrayList<HeaderEntry> entries = new ArrayList<>();
        for (int i = 0; i < headers.size(); i++) {
            // Pseudo-headers such as :status are transport fields, not call metadata.
            if (!headers.name(i).startsWith(":")) {
                entries.add(new HeaderEntry(ByteString.encodeUtf8(headers.name(i)), ByteString.encodeUtf8(headers.value(i))));
            }
        }
        return new Headers2(HeaderCodec.expandCommaValues(entries));
    }

    /** The call's status as a trailer block (or a trailers-only response) gives it. */
    public static DetailMessage statusOf(Headers trailers) {
        String code = trailers.get("grpc-status");
        if (code == null) {
            // If grpc-status is missing, a non-200 :status is reported as UNKNOWN with "HTTP
            // status code 503"; a 200 is reported as a missing gRPC status.
            String httpStatus = trailers.get(":status");
            return DetailMessage.UNKNOWN.withDescription(httpStatus != null && !httpStatus.equals("200")
                    ? "HTTP status code " + httpStatus : "missing GRPC status in response");
        }
        DetailMessage status;
        try {
            // A non-numeric code makes the call UNKNOWN instead of throwing.
            status = DetailMessage.fromCode(Integer.parseInt(code.trim()));
        } catch (NumberFormatException e) {
            return DetailMessage.UNKNOWN.withDescription("Unparseable grpc-status: " + code);
        }
        String message = trailers.get("grpc-message");
        // grpc-message is percent-encoded, but URLDecoder also turns '+' into a space, so each '+'
        // is escaped first: "a+b%20c" decodes to "a+b c".
        return message == null ? status
                : status.withDescription(URLDecoder.decode(message.replace("+", "%2B"), StandardCharsets.UTF_8));
    }

    /** One call's stream: sends the request, and reads the response on its own thread. */
    public final class CallStream extends RpcStream {
        public final MethodDescriptor method;
        public final Headers2 metadata;
        public CallState listener;
        public Http2Stream stream;
        /** Set when the call cancelled the stream. */
        public volatile DetailMessage cancelStatus;

        public CallStream(MethodDescriptor method, Headers2 metadata) {
            this.method = method;
            this.metadata = metadata;
        }

        @Override
        public void start(CallState listener) {
            // The listener is set before any path that can call finish.
            this.listener = listener;
            boolean refused;
            synchronized (Http2ClientTransport.this) {
                // The count rises even when the start is refused, because finish always calls
                // streamDone to lower it again.
                activeStreams++;
                refused = shutdown;
            }
            if (refused) {
                finish(DetailMessage.UNAVAILABLE.withDescription("Transport shut down"), new Headers2());
                return;
            }
            try {
                // If the connection or stream cannot be opened, the call ends as UNAVAILABLE
                // without a reader thread.
                stream = connection().newStream(requestHeaders(), true);
            } catch (IOException e) {
                finish(DetailMessage.UNAVAILABLE.withDescription("Unable to reach " + host + ":" + port).withCause(e), new Headers2());
                return;
            }
            // Each call reads its response on a daemon thread named after the transport and
            // method.
            Thread reader = new Thread(this::readResponse, sourceInfo + " " + method.fullMethodName);
            reader.setDaemon(true);
            reader.start();
        }

        public Headers requestHeaders() {
            ArrayList<String> fields = new ArrayList<>();
            // HTTP/2 requires pseudo-headers to come before regular fields, so they are added
            // first.
            String[] fixed = {":method", "POST", ":scheme", "http", ":path", "/" + method.fullMethodName,
                    ":authority", host + ":" + port, "content-type", "application/grpc", "te", "trailers"};
            for (String field : fixed) {
                fields.add(field);
            }
            // metadata.raw alternates name and value bytes. Values of names ending in "-bin" are
            // binary and go out as unpadded base64; all other values are sent as ASCII text.
            for (int i = 0; i < metadata.raw.size(); i += 2) {
                String name = new String(metadata.raw.get(i), StandardCharsets.US_ASCII);
                byte[] value = metadata.raw.get(i + 1);
                fields.add(name);
                fields.add(name.endsWith("-bin") ? Base64.getEncoder().withoutPadding().encodeToString(value)
                        : new String(value, StandardCharsets.US_ASCII));
            }
            return new Headers(fields.toArray(new String[0]));
        }

        @Override
        public void writeMessage(InputStream message) {
            // Before start has opened a stream (or after it failed), writes are dropped.
            if (stream == null) {
                return;
            }
            try {
                byte[] bytes = message.readAllBytes();
                SinkBuffer frame = new SinkBuffer();
                // The gRPC frame is a flag byte (0 means uncompressed), the length, then the
                // bytes, so a 3-byte message becomes 8 bytes.
                frame.writeByte(0);
                frame.writeInt(bytes.length);
                frame.write(bytes, 0, bytes.length);
                stream.sink.write(frame.size, frame);
            } catch (Exception e) {
                // A failed write resets the stream; the reader then fails too and ends the call.
                reset(e);
            }
        }

        @Override
        public void halfClose() {
            if (stream == null) {
                return;
            }
            try {
                stream.sink.close();
            } catch (Exception e) {
                reset(e);
            }
        }

        @Override
        public void onClose(DetailMessage status) {
            // Stored before the reset, so the reader's failure branch reports the call's own
            // status and not a generic one.
            cancelStatus = status;
            reset(null);
        }

        /** Resets the stream; its reader then ends the call. */
        public void reset(Exception cause) {
            if (stream == null) {
                return;
            }
            try {
                // Only an IOException cause is passed on with the CANCEL reset.
                stream.close(ErrorCode.CANCEL, cause instanceof IOException ? (IOException) cause : null);
            } catch (Exception ignored) {
                // The connection is already broken; the reader sees that too.
            }
        }

        public void readResponse() {
            DetailMessage status;
            Headers2 trailers;
            try {
                Headers headers = stream.takeHeaders();
                // With grpc-status in the first header block, the response is trailers-only and
                // has no body.
                if (headers.get("grpc-status") == null) {
                    if (!"200".equals(headers.get(":status"))) {
                        throw new ProtocolFailure(statusOf(headers));
                    }
                    listener.headersRead(toMetadata(headers));
                    BufferedByteSource body = new BufferedByteSource(stream.source);
                    while (!body.exhausted()) {
                        // A set flag means compressed, which this reader cannot handle.
                        if (body.readByte() != 0) {
                            throw new ProtocolFailure(DetailMessage.INTERNAL.withDescription("Compressed message received, but no decompressor"));
                        }
                        // The one-element array lets the supplier hand the message out once and
                        // return null after that.
                        InputStream[] next = {new ByteArrayInputStream(body.readByteArray(body.readInt()))};
                        listener.messagesAvailable(() -> {
                            InputStream message = next[0];
                            next[0] = null;
                            return message;
                        });
                    }
                    // The block after the body is the trailers.
                    headers = stream.takeHeaders();
                }
                status = statusOf(headers);
                trailers = toMetadata(headers);
            } catch (ProtocolFailure e) {
                // The server may still be sending, so the stream is reset before the call ends.
                reset(null);
                status = e.status;
                trailers = new Headers2();
            } catch (IOException | UncheckedIOException e) {
                // ProtocolFailure is an IOException, so its catch has to come first. Here the
                // call's own cancel status wins, then the shutdownNow status, then a generic
                // UNAVAILABLE.
                status = cancelStatus != null ? cancelStatus
                        : shutdownStatus != null ? shutdownStatus : DetailMessage.UNAVAILABLE.withDescription("Stream failed").withCause(e);
                trailers = new Headers2();
            }
            finish(status, trailers);
        }

        public void finish(DetailMessage status, Headers2 trailers) {
            // The call is told it is closed before the stream is counted out, which may terminate
            // the transport.
            listener.closed(status, trailers);
            streamDone();
        }
    }

    /** A response that breaks the gRPC protocol; the call ends with status. */
    public static final class ProtocolFailure extends IOException {
        /**
         * Carries the final status from the point where the breach is found to readResponse's
         * catch.
         */
        public final DetailMessage status;

        public ProtocolFailure(DetailMessage status) {
            super(DetailMessage.describe(status));
            this.status = status;
        }
    }
}
