package unnamed;

/**
 * Set by the route probe (DispatchRunnable2 4) when a packet to the tunnel's DNS address could
 * be sent, which means the tunnel's routes are in place. WifiDirectReceiver uses it as the
 * answer of its permission request (granted).
 */
public final class RouteQueryFlag {
    public boolean reachable;
    public boolean granted;
}
