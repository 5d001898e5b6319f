package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A thread-safe first-in first-out collection. fair tells its users that items are handed out in
 * arrival order.
 */
public final class ConcurrentQueue extends ConcurrentLinkedQueue {
    public final boolean fair;

    public ConcurrentQueue(boolean fair) {
        this.fair = fair;
    }
}
