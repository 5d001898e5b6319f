package unnamed;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * The routes one call may connect over, in order. Plans put back for a later attempt (retries of
 * cancelled connects) wait in deferred and go before the remaining routes.
 */
public final class CallChain {
    public final HttpCall call;
    public final Address address;
    public final ArrayDeque<ConnectPlan> deferred = new ArrayDeque<>();
    private final Iterator<ProxySocketAddress> routes;

    public CallChain(HttpCall call, Address address) throws IOException {
        this.call = call;
        this.address = address;
        this.routes = address.routes().iterator();
    }

    /** Whether another plan can be made; failed is the connection that just failed, or null. */
    public boolean acquire(PendingWrite failed) {
        return !deferred.isEmpty() || routes.hasNext();
    }

    public ConnectPlan connect() throws IOException {
        ConnectPlan plan = deferred.pollFirst();
        if (plan != null) {
            return plan;
        }
        if (!routes.hasNext()) {
            throw new IOException("No route to " + address.url.host);
        }
        return new ConnectPlan(this, routes.next());
    }
}
