package unnamed;

/** Thrown when no channel provider can build a channel. */
public final class NoChannelProviderException extends RuntimeException {
    public NoChannelProviderException(String message) {
        super(message);
    }
}
