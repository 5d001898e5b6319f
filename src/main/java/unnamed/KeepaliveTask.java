/*
 * Runnable whose behaviour is fixed by the constructor that built it: the long overload sets kind
 * 0, the DetailMessage overload sets kind 1. Kind 1 shuts the pinger's transport down at once with
 * an UNAVAILABLE status whose description says the keepalive failed.
 */
package unnamed;

public final class KeepaliveTask implements Runnable {
    public final int kind;
    public final KeepalivePinger connection;

    public KeepaliveTask(KeepalivePinger pinger, long unused) {
        this.kind = 0;
        this.connection = pinger;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                KeepalivePinger conn = this.connection;
                conn.getClass();
                break;
            }
            default:
                // Every kind other than 0 takes this branch.
                DetailMessage unavailable = DetailMessage.UNAVAILABLE;
                String description = "Keepalive failed. The connection is likely gone";
                DetailMessage status = unavailable.withDescription(description);

                ShutdownableTransport transport = this.connection.transport;
                transport.shutdownNow(status);

                break;
        }
    }

    public KeepaliveTask(KeepalivePinger pinger, DetailMessage status) {
        this.kind = 1;
        this.connection = pinger;
    }
}
