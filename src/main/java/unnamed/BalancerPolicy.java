package unnamed;

/** A load-balancing policy that can be chosen by its name. */
public abstract class BalancerPolicy {
    public abstract String getName();
}
