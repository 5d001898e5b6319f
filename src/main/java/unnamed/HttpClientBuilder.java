package unnamed;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * Settings for an HttpClient. Defaults: 10 s connect and read timeouts, no call timeout, the
 * system's default ProxySelector at request time, the platform's TLS socket factory and host
 * name verifier, a keep-alive of 5 minutes. protocols lists what the client may speak (HTTP/2
 * and HTTP/1.1); its connections negotiate HTTP/1.1.
 */
public final class HttpClientBuilder {
    public CallDispatcher dispatcher = new CallDispatcher();
    public FlushScheduler connectionPool = new FlushScheduler(5L, TimeUnit.MINUTES);
    public int connectTimeoutMillis = 10000;
    public int readTimeoutMillis = 10000;
    public int callTimeoutMillis;
    /** When set, used instead of asking the ProxySelector. */
    public Proxy proxy;
    /** Null: ProxySelector.getDefault() at the time of each request. */
    public ProxySelector proxySelector;
    public SSLSocketFactory sslSocketFactory;
    public HostnameVerifier hostnameVerifier;
    public List<HttpVersion> protocols = Arrays.asList(HttpVersion.HTTP_2, HttpVersion.HTTP_1_1);
    /** How often a web socket of the client pings its server; 0 means never. */
    public long pingIntervalMillis;
    /** The client's cookies; null or a NoCookieJar, so the client keeps none. */
    public NoCookieJar cookieJar;

    public HttpClientBuilder() {
    }

    public HttpClientBuilder(HttpClient client) {
        this.dispatcher = client.dispatcher;
        this.connectionPool = client.connectionPool;
        this.connectTimeoutMillis = client.connectTimeoutMillis;
        this.readTimeoutMillis = client.readTimeoutMillis;
        this.callTimeoutMillis = client.callTimeoutMillis;
        this.proxy = client.proxy;
        this.proxySelector = client.proxySelector;
        this.sslSocketFactory = client.sslSocketFactory;
        this.hostnameVerifier = client.hostnameVerifier;
        this.protocols = client.protocols;
        this.pingIntervalMillis = client.pingIntervalMillis;
    }

    /** The web socket ping interval in seconds; 0 means no pings. */
    public HttpClientBuilder pingInterval(long seconds) {
        this.pingIntervalMillis = TimeUnit.SECONDS.toMillis(seconds);
        return this;
    }

    /** The connect timeout in seconds; 0 means none. */
    public HttpClientBuilder connectTimeout(long seconds) {
        return connectTimeout(seconds, TimeUnit.SECONDS);
    }

    public HttpClientBuilder connectTimeout(long timeout, TimeUnit unit) {
        this.connectTimeoutMillis = toMillis(timeout, unit);
        return this;
    }

    public HttpClientBuilder readTimeout(long timeout, TimeUnit unit) {
        this.readTimeoutMillis = toMillis(timeout, unit);
        return this;
    }

    private static int toMillis(long timeout, TimeUnit unit) {
        if (timeout < 0L) {
            throw new IllegalArgumentException("timeout < 0");
        }
        long millis = unit.toMillis(timeout);
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("timeout too large.");
        }
        if (millis == 0L && timeout > 0L) {
            throw new IllegalArgumentException("timeout too small.");
        }
        return (int) millis;
    }
}
