package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.ProtocolException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * A client web socket on the net area's HTTP client. The upgrade request goes out through call
 * (a SessionCallback of kind 22 hands its answer to onUpgrade); after a 101 answer the connection
 * leaves the pool and carries frames. Text messages (inflated when the server compressed them
 * with permessage-deflate), the server's close and any failure go to the listener, a Registry of
 * kind 5. Pings are answered; a ping goes out every pingIntervalMillis, run by the client's task
 * runner. Frames are written with WebSocketWriter. The session sends no data messages, so the
 * smallest size it would compress (minDeflateSize) is not kept; nor is the constructor's fifth
 * argument, 0 at its only caller, which nothing here reads.
 */
public final class WebSocketSession {
    /** The protocols an upgrade may use: web sockets start as HTTP/1.1 requests. */
    public static final List protocols = Collections.singletonList(HttpVersion.HTTP_1_1);
    private static final String ACCEPT_MAGIC = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final TaskScheduler taskRunner;
    public final Request request;
    public final Registry listener;
    public final Random random;
    public final long pingIntervalMillis;
    /** The Sec-WebSocket-Key of the upgrade request: 16 random bytes in base64. */
    public final String key;
    public HttpCall call;
    private PendingWrite connection;
    private WebSocketWriter writer;
    private BaseTask pinger;
    private final Inflater inflater = new Inflater(true);
    private boolean closeSent;
    private boolean failed;

    public WebSocketSession(TaskScheduler taskRunner, Request request, Registry listener, Random random, long unused,
            long pingIntervalMillis, long minDeflateSize) {
        this.taskRunner = taskRunner;
        this.request = request;
        this.listener = listener;
        this.random = random;
        this.pingIntervalMillis = pingIntervalMillis;
        byte[] nonce = new byte[16];
        random.nextBytes(nonce);
        this.key = Base64.getEncoder().encodeToString(nonce);
    }

    /** Fails socket with e; mask is the default-arguments mask of the original call (response null). */
    public static void fail(WebSocketSession socket, Exception e, Response response, int mask) {
        synchronized (socket) {
            if (socket.failed) {
                return;
            }
            socket.failed = true;
            socket.shutdown();
        }
        socket.listener.onFailure(socket, e, response);
    }

    /** Checks the upgrade answer, then reads frames on this thread until the connection ends. */
    public void onUpgrade(Response response) {
        try {
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((this.key + ACCEPT_MAGIC).getBytes(StandardCharsets.UTF_8)));
            if (response.code != 101) {
                throw new ProtocolException("Expected HTTP 101 response but was '" + response.code + " " + response.message + "'");
            }
            if (!"Upgrade".equalsIgnoreCase(response.header("Connection"))
                    || !"websocket".equalsIgnoreCase(response.header("Upgrade"))
                    || !accept.equals(response.header("Sec-WebSocket-Accept"))) {
                throw new ProtocolException("Bad web socket upgrade headers");
            }
        } catch (ProtocolException | NoSuchAlgorithmException e) {
            fail(this, e, response, 0);
            return;
        }
        PendingWrite upgraded = response.exchange.connection;
        // The socket now belongs to this web socket: no other call may take it, no idle eviction,
        // and reads wait for the next frame as long as it takes.
        upgraded.pool.writes.remove(upgraded);
        upgraded.source.timeout().timeout(0L, TimeUnit.MILLISECONDS);
        synchronized (this) {
            this.connection = upgraded;
            this.writer = new WebSocketWriter(upgraded.sink, this.random, true, false, 0L);
            if (this.pingIntervalMillis > 0L) {
                long intervalNanos = TimeUnit.MILLISECONDS.toNanos(this.pingIntervalMillis);
                this.pinger = new BaseTask("web socket ping", true) {
                    @Override
                    public void reset() {
                    }

                    @Override
                    public long runOnce() {
                        ping();
                        return intervalNanos;
                    }
                };
                this.taskRunner.schedule(this.pinger, intervalNanos);
            }
        }
        this.listener.onOpen(this);
        try {
            // The socket's own read timeout too: the next frame may be a pong a ping interval away.
            upgraded.resource.setSoTimeout(0);
            readFrames(upgraded.source);
        } catch (IOException | DataFormatException | RuntimeException e) {
            fail(this, e, null, 0);
        }
    }

    /** Sends a close frame with code and reason; false when already closing or failed. */
    public synchronized boolean close(int code, String reason) {
        if (this.failed || this.closeSent) {
            return false;
        }
        this.closeSent = true;
        if (this.writer == null) {
            // Not upgraded yet: the upgrade request is abandoned instead.
            this.call.cancel();
            return true;
        }
        byte[] text = reason != null ? reason.getBytes(StandardCharsets.UTF_8) : new byte[0];
        byte[] payload = new byte[2 + text.length];
        payload[0] = (byte) (code >> 8);
        payload[1] = (byte) code;
        System.arraycopy(text, 0, payload, 2, text.length);
        this.writer.writeControlFrame(8, new ByteString(payload));
        return true;
    }

    private void ping() {
        try {
            synchronized (this) {
                if (this.failed) {
                    return;
                }
                this.writer.writeControlFrame(9, new ByteString(new byte[0]));
            }
        } catch (Exception e) {
            fail(this, e, null, 0);
        }
    }

    /** Stops pings, closes the socket and releases the inflater. Caller holds the lock. */
    private void shutdown() {
        if (this.pinger != null) {
            this.pinger.flush();
        }
        if (this.connection != null) {
            Util.closeQuietly(this.connection.resource);
        }
        this.inflater.end();
    }

    private void readFrames(BufferedByteSource source) throws IOException, DataFormatException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        boolean compressed = false;
        int messageOpcode = 1;
        while (true) {
            int b0 = source.readByte() & 0xff;
            int b1 = source.readByte() & 0xff;
            int opcode = b0 & 0x0f;
            if ((b1 & 0x80) != 0) {
                throw new ProtocolException("Server-sent frames must not be masked.");
            }
            long length = b1 & 0x7f;
            if (length == 126) {
                length = source.readShort() & 0xffffL;
            } else if (length == 127) {
                length = ((long) source.readInt() << 32) | (source.readInt() & 0xffffffffL);
            }
            byte[] payload = source.readByteArray(length);
            if (opcode == 9) {
                synchronized (this) {
                    this.writer.writeControlFrame(10, new ByteString(payload));
                }
            } else if (opcode == 8) {
                int code = payload.length >= 2 ? ((payload[0] & 0xff) << 8) | (payload[1] & 0xff) : 1005;
                String reason = payload.length > 2 ? new String(payload, 2, payload.length - 2, StandardCharsets.UTF_8) : "";
                synchronized (this) {
                    if (!this.closeSent) {
                        this.closeSent = true;
                        this.writer.writeControlFrame(8, new ByteString(payload));
                    }
                    this.failed = true;
                    shutdown();
                }
                this.listener.onClosed(this, code, reason);
                return;
            } else if (opcode != 10) {
                if (opcode != 0) {
                    messageOpcode = opcode;
                    compressed = (b0 & 0x40) != 0;
                }
                message.write(payload);
                if ((b0 & 0x80) != 0) {
                    byte[] data = message.toByteArray();
                    message.reset();
                    if (compressed) {
                        data = inflate(data);
                    }
                    if (messageOpcode == 1) {
                        this.listener.onMessage(this, new String(data, StandardCharsets.UTF_8));
                    }
                }
            }
        }
    }

    /** Inflates one permessage-deflate message, which arrives without its final empty block. */
    private byte[] inflate(byte[] data) throws DataFormatException {
        byte[] input = new byte[data.length + 4];
        System.arraycopy(data, 0, input, 0, data.length);
        input[data.length + 2] = (byte) 0xff;
        input[data.length + 3] = (byte) 0xff;
        this.inflater.setInput(input);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int count;
        while ((count = this.inflater.inflate(chunk)) > 0) {
            out.write(chunk, 0, count);
        }
        return out.toByteArray();
    }
}
