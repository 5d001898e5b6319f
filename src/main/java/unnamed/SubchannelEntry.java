package unnamed;

/** A balancer's record of one subchannel and its latest health state. */
public final class SubchannelEntry {
    public final Subchannel subchannel;
    public ConnectivityResult healthState;

    public SubchannelEntry(Subchannel subchannel) {
        this.subchannel = subchannel;
    }
}
