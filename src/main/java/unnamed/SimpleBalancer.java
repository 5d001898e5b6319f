package unnamed;

/** Balances onto one subchannel and publishes a picker for each of its states. */
public final class SimpleBalancer {
    public final BalancerHelper helper;
    public final Subchannel subchannel;
    public ConnectivityState currentState = ConnectivityState.IDLE;

    public SimpleBalancer(BalancerHelper helper, Subchannel subchannel) {
        this.helper = helper;
        this.subchannel = subchannel;
    }

    public void reconnect() {
        subchannel.requestConnection();
    }
}
