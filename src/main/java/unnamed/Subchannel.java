package unnamed;

/** One connection a load balancer can pick for a call. */
public abstract class Subchannel {
    /** Starts connecting if idle. */
    public abstract void requestConnection();
}
