package unnamed;

/**
 * Resolves one host name for a gRPC channel and hands each outcome (addresses or an error status)
 * to listener; TaskRunnable2 kinds 12 to 14 deliver them.
 */
public final class HostResolver {
    public final String host;
    public final ChannelHolder listener;

    public HostResolver(String host, ChannelHolder listener) {
        this.host = host;
        this.listener = listener;
    }
}
