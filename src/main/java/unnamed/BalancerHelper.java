package unnamed;

/** What a load balancer tells its channel: the connection was lost, or a new state and picker. */
public abstract class BalancerHelper {
    /** Asks the channel to resolve the server's addresses again. */
    public abstract void onConnectionLost();

    public abstract void updateState(ConnectivityState state, Picker picker);
}
