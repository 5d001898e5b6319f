package unnamed;

/** The resolved addresses a balancer is handed; the balancers here don't look at them. */
public final class PickSubchannelArgs {
}
