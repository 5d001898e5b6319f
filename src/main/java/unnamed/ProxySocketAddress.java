/*
 * Value object pairing an address with the proxy and the resolved socket address used to reach it.
 * Equality and hash cover all three parts. toString renders the URL host and port, followed by how
 * and where the connection goes when the host is not itself the resolved address.
 */
package unnamed;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;

public final class ProxySocketAddress {
    
    public final Address address;
    
    public final Proxy proxy;
    
    public final InetSocketAddress socketAddress;

    public ProxySocketAddress(Address address, Proxy proxy, InetSocketAddress socketAddress) {
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = socketAddress;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof ProxySocketAddress
                && ((ProxySocketAddress) o).address.equals(address)
                && ((ProxySocketAddress) o).proxy.equals(proxy)
                && Intrinsics.areEqual(((ProxySocketAddress) o).socketAddress, socketAddress);
    }

    @Override
    public final int hashCode() {
        // Combines the three hashes with the 17/31 scheme, so equal triples hash equally.
        int result = 17;
        result = 31 * result + address.hashCode();
        result = 31 * result + proxy.hashCode();
        result = 31 * result + socketAddress.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();

        ParsedUrl2 url = this.address.url;
        String domain = url.host;
        InetAddress byteTag = this.socketAddress.getAddress();
        String hostAddress;
        // Null when the socket address has no InetAddress; otherwise it is the formatted host
        // address.
        String address = byteTag != null && (hostAddress = byteTag.getHostAddress()) != null
                ? HostFormatter.format(hostAddress) : null;
        // True when the URL host already is the resolved address, in which case the " at " or "
        // via proxy " part is left out.
        boolean containsIgnoreCase = domain.equals(address);
        // A host containing ':' is an IPv6 literal and is bracketed, as URLs require.
        if (StringUtils.containsChar(domain, ':')) {
            builder.append("[");
            builder.append(domain);
            builder.append("]");
        } else {
            builder.append(domain);
        }

        // The URL port is shown when it differs from the socket port, or when the host is the
        // address itself. For example, host h with ports equal, no proxy and resolved address a
        // gives "h at a:p", where p is the socket port.
        if (url.port != socketAddress.getPort() || containsIgnoreCase) {
            builder.append(":");
            builder.append(url.port);
        }

        if (!containsIgnoreCase) {
            if (proxy.equals(Proxy.NO_PROXY)) {
                builder.append(" at ");
            } else {
                builder.append(" via proxy ");
            }

            if (address == null) {
                builder.append("<unresolved>");
            } else if (StringUtils.containsChar(address, ':')) {
                builder.append("[");
                builder.append(address);
                builder.append("]");
            } else {
                builder.append(address);
            }

            builder.append(":");
            builder.append(socketAddress.getPort());
        }

        return builder.toString();
    }
}
