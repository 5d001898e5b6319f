package unnamed;

/** Holds the helper through which a balancer reports to its channel. */
public final class LoadBalancerOwner {
    public final BalancerHelper helper;

    public LoadBalancerOwner(BalancerHelper helper) {
        this.helper = helper;
    }
}
