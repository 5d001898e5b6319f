package unnamed;

/**
 * What the player's event bridge is connected to: the host whose stored cookies the player may
 * send with its requests; null while no host is connected.
 */
public final class BridgeConnection {
    public final String host;

    public BridgeConnection(String host) {
        this.host = host;
    }
}
