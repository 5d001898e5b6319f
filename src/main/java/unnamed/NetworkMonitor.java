package unnamed;

/**
 * Watches the network while registered; register() tells whether watching could start.
 */
public interface NetworkMonitor {
    boolean register();

    void unregister();
}
