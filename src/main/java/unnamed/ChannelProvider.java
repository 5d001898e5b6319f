package unnamed;

/** A kind of channel the app can build, ranked by priority when several are available. */
public abstract class ChannelProvider {
    public abstract boolean isAvailable();

    public abstract int priority();
}
