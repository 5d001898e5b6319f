package unnamed;

/** Hears each new connectivity state of a subchannel. */
public interface StateListener {
    void onStateChange(ConnectivityResult newState);
}
