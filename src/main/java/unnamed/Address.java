package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * Where a request goes and how to get there: scheme, host and port of the URL plus the proxy
 * and TLS settings of the client. Requests with equal addresses may share a connection.
 */
public final class Address {
    public final ParsedUrl2 url;
    public final Proxy proxy;
    public final ProxySelector proxySelector;
    /** Null for plain-text http. */
    public final SSLSocketFactory sslSocketFactory;
    public final HostnameVerifier hostnameVerifier;
    public final List<HttpVersion> protocols;

    public Address(ParsedUrl2 url, HttpClient client) {
        this.url = url;
        this.proxy = client.proxy;
        this.proxySelector = client.proxySelector;
        boolean https = url.scheme.equals("https");
        this.sslSocketFactory = https ? client.sslSocketFactory : null;
        this.hostnameVerifier = https ? client.hostnameVerifier : null;
        this.protocols = client.protocols;
    }

    /**
     * The ways to reach this address, in the order to try them: for each proxy (the client's
     * own, else what the ProxySelector gives for the URL, else none) each of its IP addresses.
     * A SOCKS proxy gets the unresolved target, which the proxy resolves.
     */
    public List<ProxySocketAddress> routes() throws IOException {
        List<Proxy> proxies;
        if (this.proxy != null) {
            proxies = Collections.singletonList(this.proxy);
        } else {
            URI uri;
            try {
                uri = URI.create(this.url.url);
            } catch (IllegalArgumentException e) {
                uri = URI.create(this.url.scheme + "://" + (this.url.host.indexOf(':') != -1 ? "[" + this.url.host + "]" : this.url.host) + ":" + this.url.port);
            }
            ProxySelector selector = this.proxySelector != null ? this.proxySelector : ProxySelector.getDefault();
            List<Proxy> selected = selector != null ? selector.select(uri) : null;
            proxies = selected == null || selected.isEmpty() ? Collections.singletonList(Proxy.NO_PROXY) : selected;
        }
        List<ProxySocketAddress> routes = new ArrayList<>();
        for (Proxy candidate : proxies) {
            if (candidate.type() == Proxy.Type.SOCKS) {
                routes.add(new ProxySocketAddress(this, candidate, InetSocketAddress.createUnresolved(this.url.host, this.url.port)));
                continue;
            }
            String host = this.url.host;
            int port = this.url.port;
            if (candidate.type() == Proxy.Type.HTTP) {
                InetSocketAddress proxyAddress = (InetSocketAddress) candidate.address();
                host = proxyAddress.getHostString();
                port = proxyAddress.getPort();
            }
            for (InetAddress resolved : InetAddress.getAllByName(host)) {
                routes.add(new ProxySocketAddress(this, candidate, new InetSocketAddress(resolved, port)));
            }
        }
        return routes;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Address)) {
            return false;
        }
        Address that = (Address) other;
        return this.url.scheme.equals(that.url.scheme) && this.url.host.equals(that.url.host) && this.url.port == that.url.port
                && Objects.equals(this.proxy, that.proxy) && Objects.equals(this.proxySelector, that.proxySelector)
                && Objects.equals(this.sslSocketFactory, that.sslSocketFactory) && Objects.equals(this.hostnameVerifier, that.hostnameVerifier)
                && this.protocols.equals(that.protocols);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.url.scheme, this.url.host, this.url.port, this.proxy, this.proxySelector, this.sslSocketFactory, this.hostnameVerifier, this.protocols);
    }
}
