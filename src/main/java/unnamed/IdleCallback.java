package unnamed;

/** Told when a QueueHost's queue has run empty. */
public interface IdleCallback {
    void onIdle();
}
