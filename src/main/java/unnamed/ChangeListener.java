package unnamed;

/**
 * Told on the main thread when the network goes up or down.
 */
public interface ChangeListener {
    void dispatchChanged(boolean up);
}
