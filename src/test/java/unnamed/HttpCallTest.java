/*
 * Runs the app's HttpClient and HttpCall against servers on the loopback address. The first is a
 * JDK HttpServer that answers with a chunked JSON body. The second is a raw socket that sends
 * fewer body bytes than its Content-Length promises. The third is a raw socket acting as an HTTP
 * proxy, chosen by the default ProxySelector. get builds each request the same way and executes it
 * synchronously. The tests check the response fields, the ProtocolException on a short body,
 * whether the connection pool keeps the connection, and the request line a proxy receives.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;

/** The HTTP client the movie repository and detail clients use, against servers on 127.0.0.1. */
public class HttpCallTest {

    /**
     * Every request is a GET with Accept: application/json; the first test checks that this header
     * reached the server.
     */
    private static Response get(HttpClient client, String url) {
        RequestBuilder builder = new RequestBuilder(5);
        builder.url(url);
        builder.get();
        builder.header("Accept", "application/json");
        return new HttpCall(client, new Request(builder), false).execute();
    }

    @Test
    public void readsStatusHeaderAndChunkedBody() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AtomicReference<String> accept = new AtomicReference<>();
        server.createContext("/api/medialib", exchange -> {
            accept.set(exchange.getRequestHeaders().getFirst("Accept"));
            byte[] body = "[{\"id\":1}]".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.getResponseHeaders().add("X-Library", "home");
            // Length 0 makes the server send the body in chunked coding.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            HttpClientBuilder builder = new HttpClientBuilder();
            builder.connectTimeout(10L);
            HttpClient client = new HttpClient(builder);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/medialib";
            // The response is closed by try-with-resources before the pool is inspected.
            try (Response response = get(client, url)) {
                assertTrue(response.successful);
                assertEquals(200, response.code);
                assertEquals("home", response.header("X-Library"));
                assertEquals("[{\"id\":1}]", response.body.string());
            }
            assertEquals("application/json", accept.get());
            // The connection went back to the pool and serves the next call.
            assertEquals(1, client.connectionPool.writes.size());
            try (Response again = get(client, url)) {
                assertEquals("[{\"id\":1}]", again.body.string());
            }
            // The count is still 1 after the second call, so no second connection was added.
            assertEquals(1, client.connectionPool.writes.size());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void bodyShorterThanContentLengthFails() throws Exception {
        // Port 0 picks a free port, and a backlog of 1 is enough because one connection is
        // expected.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread thread = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    readRequestHead(socket);
                    // The head promises 10 body bytes, but only 3 follow before the socket closes,
                    // so the body ends 7 bytes short.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 10\r\n\r\nabc".getBytes(StandardCharsets.US_ASCII));
                } catch (Exception ignored) {
                }
            });
            thread.start();
            HttpClient client = new HttpClient(new HttpClientBuilder());
            // The call returns normally because the status line and headers are complete; the
            // failure only appears when the body is read.
            Response response = get(client, "http://127.0.0.1:" + server.getLocalPort() + "/api/media/7");
            try {
                response.body.string();
                fail("expected a ProtocolException");
            } catch (ProtocolException expected) {
                assertEquals("unexpected end of stream", expected.getMessage());
            }
            // The broken connection is not kept for reuse.
            assertEquals(0, client.connectionPool.writes.size());
            // The server thread ends once it has written its reply and closed the socket.
            thread.join();
        }
    }

    @Test
    public void requestGoesThroughTheDefaultProxySelector() throws Exception {
        // The default selector is global to the JVM, so it is saved here and restored in finally
        // for whatever runs next.
        ProxySelector original = ProxySelector.getDefault();
        try (ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            AtomicReference<String> requestLine = new AtomicReference<>();
            Thread thread = new Thread(() -> {
                try (Socket socket = proxy.accept()) {
                    requestLine.set(readRequestHead(socket));
                    // A 204 response carries no body, so the response ends right after its blank
                    // line.
                    socket.getOutputStream().write("HTTP/1.1 204 No Content\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                } catch (Exception ignored) {
                }
            });
            thread.start();
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    // Every URI is routed to the local socket, whatever its host.
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), proxy.getLocalPort())));
                }

                @Override
                public void connectFailed(URI uri, SocketAddress address, java.io.IOException e) {
                }
            });
            HttpClient client = new HttpClient(new HttpClientBuilder());
            // The host only has to appear in the request line. Through an HTTP proxy, the client
            // sends the absolute URI with its query, as the final assertion shows.
            try (Response response = get(client, "http://box.example/tv?x=1")) {
                assertEquals(204, response.code);
            }
            // The join makes the value the server thread stored in requestLine visible here before
            // it is checked.
            thread.join();
            assertEquals("GET http://box.example/tv?x=1 HTTP/1.1", requestLine.get());
        } finally {
            ProxySelector.setDefault(original);
        }
    }

    /** Reads the request up to its blank line; returns the request line. */
    private static String readRequestHead(Socket socket) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
        String first = in.readLine();
        String line;
        // Header lines are read and dropped until the empty line that ends them, or until the
        // stream ends; any body is left unread.
        while ((line = in.readLine()) != null && !line.isEmpty()) {
        }
        return first;
    }
}
