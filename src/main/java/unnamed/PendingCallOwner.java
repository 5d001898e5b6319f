package unnamed;

/** The channel side that keeps the pending calls, in connection. */
public final class PendingCallOwner {
    public final ChannelCalls connection;

    public PendingCallOwner(ChannelCalls connection) {
        this.connection = connection;
    }
}
