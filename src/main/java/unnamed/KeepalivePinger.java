package unnamed;

/** Waits for the answers to a transport's keep-alive pings; a failed ping shuts the transport down. */
public final class KeepalivePinger {
    public final ShutdownableTransport transport;

    public KeepalivePinger(ShutdownableTransport transport) {
        this.transport = transport;
    }
}
