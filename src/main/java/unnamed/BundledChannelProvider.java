package unnamed;

/** The channel built into the app: HTTP/2 through {@link ChannelBuilder}, always available. */
public final class BundledChannelProvider extends ChannelProvider {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public int priority() {
        return 5;
    }

    @Override
    public String toString() {
        return "BundledChannelProvider";
    }
}
