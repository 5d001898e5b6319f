package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * An HTTP client: its settings, a dispatcher for enqueued calls and a pool of connections that
 * calls share. Calls are made with new HttpCall(client, request, false).
 */
public final class HttpClient {
    private static HttpClient shared;

    public final CallDispatcher dispatcher;
    public final FlushScheduler connectionPool;
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    public final int callTimeoutMillis;
    public final Proxy proxy;
    public final ProxySelector proxySelector;
    public final SSLSocketFactory sslSocketFactory;
    public final HostnameVerifier hostnameVerifier;
    public final List<HttpVersion> protocols;
    public final long pingIntervalMillis;
    /** Where the client's background work runs: the shared runner of BaseTasks (web socket pings). */
    public final TaskScheduler taskRunner = TaskScheduler.BASE_TASKS;
    /** The smallest message a web socket of the client would compress; its sockets send none. */
    public final long minDeflateSize = 1024L;

    public HttpClient(HttpClientBuilder builder) {
        this.dispatcher = builder.dispatcher;
        this.connectionPool = builder.connectionPool;
        this.connectTimeoutMillis = builder.connectTimeoutMillis;
        this.readTimeoutMillis = builder.readTimeoutMillis;
        this.callTimeoutMillis = builder.callTimeoutMillis;
        this.proxy = builder.proxy;
        this.proxySelector = builder.proxySelector;
        this.sslSocketFactory = builder.sslSocketFactory != null ? builder.sslSocketFactory : (SSLSocketFactory) SSLSocketFactory.getDefault();
        this.hostnameVerifier = builder.hostnameVerifier != null ? builder.hostnameVerifier : HttpsURLConnection.getDefaultHostnameVerifier();
        this.protocols = builder.protocols;
        this.pingIntervalMillis = builder.pingIntervalMillis;
    }

    public HttpClientBuilder newBuilder() {
        return new HttpClientBuilder(this);
    }

    /**
     * A GET of url with the given extra headers on a shared default client. Returns the status
     * and the body as text; I/O failures propagate.
     */
    public static HttpResponse execute(String url, Map<String, String> headers) {
        HttpClient client;
        synchronized (HttpClient.class) {
            if (shared == null) {
                shared = new HttpClient(new HttpClientBuilder());
            }
            client = shared;
        }
        RequestBuilder builder = new RequestBuilder(5);
        builder.url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        try (Response response = new HttpCall(client, new Request(builder), false).execute()) {
            return new HttpResponse(response.code, response.body.string());
        } catch (IOException e) {
            throw Util.<RuntimeException>sneakyThrow(e);
        }
    }
}
