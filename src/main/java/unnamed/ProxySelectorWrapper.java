package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The process's proxy selector (ProxySelectorManager installs it as the default): requests to the
 * default box's domain and its subdomains (the box's own endpoints and its apps, e.g. the movie
 * app) go through the core's HTTP proxy; everything else, and everything while the core has no
 * proxy, goes the way the system's selector says.
 */
public final class ProxySelectorWrapper extends ProxySelector {
    public final ProxySelector fallback;

    public ProxySelectorWrapper(ProxySelector fallback) {
        this.fallback = fallback;
    }

    @Override
    public List<Proxy> select(URI uri) {
        Proxy proxy = boxProxy(uri.getHost());
        if (proxy != null) {
            return Collections.singletonList(proxy);
        }
        return fallback != null ? fallback.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress address, IOException error) {
        if (fallback != null) {
            fallback.connectFailed(uri, address, error);
        }
    }

    static Proxy boxProxy(String host) {
        BoxInfo box = HportalBoxManager.getDefaultBox();
        if (host == null || box == null || StringUtils.isBlank(box.host)) {
            return null;
        }
        String boxHost = box.host.toLowerCase(Locale.ROOT);
        String target = host.toLowerCase(Locale.ROOT);
        if (!target.equals(boxHost) && !target.endsWith("." + boxHost)) {
            return null;
        }
        String address = HportalBoxManager.getProxyAddress();
        int colon = address.lastIndexOf(':');
        if (colon <= 0) {
            return null;
        }
        try {
            int port = Integer.parseInt(address.substring(colon + 1));
            return new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(address.substring(0, colon), port));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
