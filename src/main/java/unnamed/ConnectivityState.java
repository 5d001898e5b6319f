package unnamed;

/**
 * The states of a channel or subchannel connection. Callers switch on the ordinal, so the order
 * is fixed.
 */
public enum ConnectivityState {
    CONNECTING,
    READY,
    TRANSIENT_FAILURE,
    IDLE,
    SHUTDOWN
}
