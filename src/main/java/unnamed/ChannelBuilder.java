package unnamed;

/**
 * Builds a channel to host:port. negotiationType 2 is plaintext HTTP/2 (prior knowledge), the
 * only kind the transport speaks; the channel's own settings are on core.
 */
public final class ChannelBuilder {
    public final ChannelBuilderCore core;
    public int negotiationType;

    public ChannelBuilder(String host, int port) {
        this.core = new ChannelBuilderCore(host, port);
    }
}
