package unnamed;

/** Spreads a channel's calls over its subchannels. */
public abstract class LoadBalancer {
    public abstract void handleNameResolutionError(DetailMessage error);

    public abstract void shutdown();

    /** Takes newly resolved addresses; returns whether they could be used. */
    public abstract DetailMessage pickSubchannel(PickSubchannelArgs args);
}
