package unnamed;

/** One open connection of a connection owner and the transport that closes it. */
public final class ConnectionEntry {
    public final ShutdownableTransport handler;

    public ConnectionEntry(ShutdownableTransport handler) {
        this.handler = handler;
    }
}
