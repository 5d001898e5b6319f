package unnamed;

import java.io.IOException;

/**
 * One connect attempt over one route of a CallChain. connectTcp opens the socket, tunnel and TLS
 * in one step, so a plan that got through it is terminal and needs no further connect step.
 */
public class ConnectPlan {
    public final CallChain chain;
    public final PendingWrite connection;
    private volatile boolean connected;

    public ConnectPlan(CallChain chain, ProxySocketAddress route) {
        this.chain = chain;
        this.connection = route != null ? new PendingWrite(chain.call.client.connectionPool, route) : null;
    }

    public boolean isTerminal() {
        return connected;
    }

    public CallOutcome connectTcp() throws IOException {
        try {
            connection.connect(chain.call.client);
        } catch (IOException e) {
            Util.closeQuietly(connection.resource);
            throw e;
        }
        connected = true;
        return new CallOutcome(this, null, 6);
    }

    /** connectTcp already did the handshake, so nothing is left to do. */
    public CallOutcome completeConnect() {
        return new CallOutcome(this, null, 6);
    }

    /** Pools the connection for the call and returns it. */
    public PendingWrite handleSuccess() {
        chain.call.client.connectionPool.put(connection, chain.call);
        return connection;
    }

    public void cancel() {
        Util.closeQuietly(connection.resource);
    }

    /** A fresh attempt over the same route, or null once this one connected. */
    public ConnectPlan retry() {
        return connected ? null : new ConnectPlan(chain, connection.route);
    }
}
