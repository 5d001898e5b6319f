/*
 * Stand-in for the Go core's local proxies (Hentry.startHttpProxy, Hentry.startSocksProxy), through
 * which the app reaches its box. The real core carries that traffic over its own tunnel; here every
 * connection to a box host goes to the box stand-in, whose host:port the setting
 * ShadowHentry.BOX_ADDRESS gives. Connections to any other host are refused.
 */
package space.heiyu.core;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

import javax.net.ssl.SSLSocketFactory;

/**
 * A proxy on a free loopback port, HTTP (CONNECT tunnels and plain requests with an absolute URL,
 * which go on over TLS, the box speaking HTTPS only) or SOCKS5 (CONNECT, no authentication). Each
 * connection runs on its own daemon thread.
 */
public final class CoreProxy implements Closeable {
    final ServerSocket server;
    final boolean socks;
    final Predicate<String> isBoxHost;

    public CoreProxy(boolean socks, Predicate<String> isBoxHost) throws IOException {
        this.socks = socks;
        this.isBoxHost = isBoxHost;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(this::acceptLoop, socks ? "core-socks-proxy" : "core-http-proxy");
    }

    /** host:port, as the core's start*Proxy calls give it. */
    public String address() {
        return InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                daemon(() -> serve(client), "core-proxy-connection");
            } catch (IOException e) {
                return;
            }
        }
    }

    void serve(Socket client) {
        try (Socket c = client) {
            if (socks) {
                serveSocks(c);
            } else {
                serveHttp(c);
            }
        } catch (IOException e) {
            // The peer went away; nothing is left to answer.
        }
    }

    void serveHttp(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        OutputStream out = client.getOutputStream();
        String[] head = readHead(in).split("\r\n");
        String[] requestLine = head[0].split(" ");
        if (requestLine.length != 3) {
            refuse(out, "400 Bad Request");
            return;
        }
        if (requestLine[0].equals("CONNECT")) {
            String host = requestLine[1].substring(0, Math.max(0, requestLine[1].lastIndexOf(':')));
            if (!isBoxHost.test(host)) {
                refuse(out, "502 Bad Gateway");
                return;
            }
            try (Socket box = connectToBox()) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                pipe(client, box);
            }
            return;
        }
        // A plain request: "GET http://host[:port]/path HTTP/1.1" goes on as "GET /path" over TLS.
        String target = requestLine[1];
        int authority = target.indexOf("://");
        int path = authority < 0 ? -1 : target.indexOf('/', authority + 3);
        String host = authority < 0 ? "" : target.substring(authority + 3, path < 0 ? target.length() : path).replaceFirst(":\\d+$", "");
        if (!isBoxHost.test(host)) {
            refuse(out, "502 Bad Gateway");
            return;
        }
        StringBuilder request = new StringBuilder(requestLine[0] + " " + (path < 0 ? "/" : target.substring(path)) + " " + requestLine[2] + "\r\n");
        for (int i = 1; i < head.length; i++) {
            String name = head[i].substring(0, Math.max(0, head[i].indexOf(':'))).trim();
            if (!name.equalsIgnoreCase("Connection") && !name.equalsIgnoreCase("Proxy-Connection")) {
                request.append(head[i]).append("\r\n");
            }
        }
        request.append("Connection: close\r\n\r\n");
        try (Socket plain = connectToBox();
             Socket box = ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(plain, host, plain.getPort(), true)) {
            box.getOutputStream().write(request.toString().getBytes(StandardCharsets.ISO_8859_1));
            pipe(client, box);
        }
    }

    void serveSocks(Socket client) throws IOException {
        DataInputStream in = new DataInputStream(client.getInputStream());
        OutputStream out = client.getOutputStream();
        if (in.readUnsignedByte() != 5) {
            return;
        }
        in.skipNBytes(in.readUnsignedByte());
        out.write(new byte[] {5, 0});
        in.readUnsignedByte();
        int command = in.readUnsignedByte();
        in.readUnsignedByte();
        int type = in.readUnsignedByte();
        String host;
        if (type == 3) {
            byte[] name = new byte[in.readUnsignedByte()];
            in.readFully(name);
            host = new String(name, StandardCharsets.US_ASCII);
        } else {
            byte[] address = new byte[type == 4 ? 16 : 4];
            in.readFully(address);
            host = InetAddress.getByAddress(address).getHostAddress();
        }
        in.readUnsignedShort();
        if (command != 1 || !isBoxHost.test(host)) {
            // 2: connection not allowed by the rule set.
            out.write(new byte[] {5, 2, 0, 1, 0, 0, 0, 0, 0, 0});
            return;
        }
        try (Socket box = connectToBox()) {
            out.write(new byte[] {5, 0, 0, 1, 0, 0, 0, 0, 0, 0});
            pipe(client, box);
        }
    }

    /** A connection to the box stand-in at the BOX_ADDRESS setting. */
    static Socket connectToBox() throws IOException {
        String address = System.getProperty(ShadowHentry.BOX_ADDRESS, "");
        int colon = address.lastIndexOf(':');
        if (colon <= 0) {
            throw new IOException("no box address in " + ShadowHentry.BOX_ADDRESS);
        }
        Socket box = new Socket();
        box.connect(new InetSocketAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1))), 5000);
        return box;
    }

    /** Copies box to client on this thread and client to box on another, until either side ends. */
    static void pipe(Socket client, Socket box) throws IOException {
        daemon(() -> {
            try {
                client.getInputStream().transferTo(box.getOutputStream());
                box.shutdownOutput();
            } catch (IOException e) {
                // Either side closed.
            }
        }, "core-proxy-upstream");
        try {
            box.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException e) {
            // Either side closed.
        }
    }

    /** The request head up to the empty line, read byte by byte so nothing past it is consumed. */
    static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int b = in.read();
            if (b < 0) {
                throw new IOException("request head cut short");
            }
            head.write(b);
            matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
        }
        return head.toString(StandardCharsets.ISO_8859_1).trim();
    }

    static void refuse(OutputStream out, String status) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.flush();
    }

    static void daemon(Runnable task, String name) {
        Thread thread = new Thread(task, name);
        thread.setDaemon(true);
        thread.start();
    }
}
