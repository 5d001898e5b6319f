package unnamed;

import java.util.ArrayDeque;

/**
 * The state QueueTask works on: a queue of pending items, a count of head inspections, the callback
 * told when the queue runs empty and the buffer released when it is cleared.
 */
public final class QueueHost {
    public final ArrayDeque queue = new ArrayDeque();
    public int pendingCount;
    public IdleCallback idleCallback;
    public Buffer3 closeable;
}
