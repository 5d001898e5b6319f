package unnamed;

import java.io.IOException;
import java.lang.ref.Reference;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

/**
 * An HTTP/1.1 connection to one route, kept in the client's pool between calls. connect opens
 * the socket (through a SOCKS proxy, or through an HTTP proxy with a CONNECT tunnel for https)
 * and does the TLS handshake, offering http/1.1 by ALPN. queue holds the call using the
 * connection; cancelled means it takes no new calls; deadlineNs is when it last became idle. The
 * pool's cleanup task reads these under the connection's lock.
 */
public final class PendingWrite {
    public final FlushScheduler pool;
    public final ProxySocketAddress route;
    public final List<Reference<HttpCall>> queue = new ArrayList<>();
    public boolean cancelled;
    public long deadlineNs = Long.MAX_VALUE;

    /** The socket to close to drop the connection: the TLS socket once there is one. */
    public Socket resource;
    public BufferedByteSource source;
    public BufferedSink sink;
    public Handshake handshake;
    public HttpVersion protocol;

    public PendingWrite(FlushScheduler pool, ProxySocketAddress route) {
        this.pool = pool;
        this.route = route;
    }

    public void connect(HttpClient client) throws IOException {
        Proxy proxy = this.route.proxy;
        Address address = this.route.address;
        Socket raw = proxy.type() == Proxy.Type.SOCKS ? new Socket(proxy) : new Socket();
        this.resource = raw;
        raw.setSoTimeout(client.readTimeoutMillis);
        raw.connect(this.route.socketAddress, client.connectTimeoutMillis);
        useSocket(raw, client);
        this.protocol = HttpVersion.HTTP_1_1;
        if (address.sslSocketFactory != null) {
            if (proxy.type() == Proxy.Type.HTTP) {
                createTunnel();
            }
            connectTls(client, address, raw);
        }
    }

    private void useSocket(Socket socket, HttpClient client) throws IOException {
        StreamSocket streams = new StreamSocket(socket);
        streams.timeout.timeout(client.readTimeoutMillis, TimeUnit.MILLISECONDS);
        this.source = new BufferedByteSource(streams);
        this.sink = new BufferedSink(streams);
    }

    /** Asks the HTTP proxy for a tunnel to the target; anything but 200 fails the connection. */
    private void createTunnel() throws IOException {
        ParsedUrl2 url = this.route.address.url;
        String hostPort = (url.host.indexOf(':') != -1 ? "[" + url.host + "]" : url.host) + ":" + url.port;
        this.sink.writeUtf8("CONNECT " + hostPort + " HTTP/1.1\r\nHost: " + hostPort + "\r\nProxy-Connection: Keep-Alive\r\n\r\n");
        this.sink.flush();
        HttpStreamCodec tunnel = new HttpStreamCodec(null, this);
        tunnel.state = 1;
        ResponseBuilder head = tunnel.readResponseHeaders();
        if (head.code != 200) {
            throw new IOException("Unexpected response code for CONNECT: " + head.code);
        }
        if (this.source.buffer.size > 0L) {
            throw new IOException("TLS tunnel buffered too many bytes!");
        }
    }

    private void connectTls(HttpClient client, Address address, Socket raw) throws IOException {
        ParsedUrl2 url = address.url;
        SSLSocket socket = (SSLSocket) address.sslSocketFactory.createSocket(raw, url.host, url.port, true);
        this.resource = socket;
        ReflectMethod platform = ReflectMethod.forSocket(socket);
        if (platform != null) {
            // Session tickets, SNI and ALPN (http/1.1) on Android's own TLS sockets.
            platform.configureProtocols(socket, url.host, Collections.singletonList(HttpVersion.HTTP_1_1));
        }
        socket.startHandshake();
        if (!address.hostnameVerifier.verify(url.host, socket.getSession())) {
            throw new SSLPeerUnverifiedException("Hostname " + url.host + " not verified");
        }
        this.handshake = Handshake.get(socket.getSession());
        useSocket(socket, client);
    }

    public synchronized void noNewExchanges() {
        this.cancelled = true;
    }

    /** Whether this idle connection can carry a call to address. Caller holds the lock. */
    public boolean isEligible(Address address) {
        return !this.cancelled && this.queue.isEmpty() && this.route.address.equals(address);
    }

    /**
     * False when the socket is closed, or the server closed the idle connection (seen by a
     * 1 ms read).
     */
    public boolean isHealthy() {
        Socket socket = this.resource;
        if (socket.isClosed() || socket.isInputShutdown() || socket.isOutputShutdown()) {
            return false;
        }
        try {
            int readTimeout = socket.getSoTimeout();
            try {
                socket.setSoTimeout(1);
                return !this.source.exhausted();
            } finally {
                socket.setSoTimeout(readTimeout);
            }
        } catch (SocketTimeoutException e) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public String toString() {
        return "Connection{" + this.route + ", protocol=" + this.protocol + "}";
    }
}
