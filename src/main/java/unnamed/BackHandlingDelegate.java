package unnamed;

/** Handles a back gesture the platform reports. */
public interface BackHandlingDelegate {
    void handleBackInvoked();
}
