package unnamed;

/**
 * Lets one background refresh of the Continue shelf run at a time (ActivityTask 0), and only once
 * the home shelves have loaded: open is set after a successful home load, pending when a refresh
 * is wanted. tryBegin claims the run when both hold; finish ends it and claims the next one if
 * another refresh was wanted meanwhile.
 */
public final class HomeLoadGate {
    public volatile boolean open;
    public volatile boolean pending;
    private boolean running;

    public synchronized boolean tryBegin() {
        if (!open || !pending || running) {
            return false;
        }
        pending = false;
        running = true;
        return true;
    }

    public synchronized boolean finish() {
        running = false;
        return tryBegin();
    }
}
