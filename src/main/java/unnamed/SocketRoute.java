/*
 * Pairs a socket address with its transport attributes, both fixed at construction.
 */
package unnamed;

import java.net.SocketAddress;

public final class SocketRoute {
    public final TransportAttributes config;
    public final SocketAddress address;

    public SocketRoute(TransportAttributes attributes, SocketAddress socketAddress) {
        this.config = attributes;
        this.address = socketAddress;
    }
}
