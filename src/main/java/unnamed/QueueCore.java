package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

/**
 * One fixed-capacity ring of LockFreeTaskQueue. _state packs the head index (bits 0-29), the tail
 * index (bits 30-59), the frozen flag (bit 60) and the closed flag (bit 61). A full core freezes:
 * it takes no more elements and next() returns a copy with twice the room (closed flag kept) that
 * the queue moves on to. Updates of the state word and the ring are made under the core's lock.
 */
public final class QueueCore {
    public static final AtomicLongFieldUpdater STATE = AtomicLongFieldUpdater.newUpdater(QueueCore.class, "_state");
    /** removeFirst's answer from a frozen core: take elements from next() instead. */
    public static final Symbol FROZEN_MARKER = new Symbol("REMOVE_FROZEN");
    private static final int INDEX_MASK = 0x3fffffff;
    private static final long FROZEN = 1L << 60;
    private static final long CLOSED = 1L << 61;

    private volatile long _state;
    private final Object[] ring;
    private final int mask;
    private QueueCore next;

    /**
     * capacity must be a power of two. singleConsumer is accepted for the library's signature; the
     * lock makes the core safe for any number of consumers.
     */
    public QueueCore(int capacity, boolean singleConsumer) {
        this.ring = new Object[capacity];
        this.mask = capacity - 1;
    }

    private static int head(long state) {
        return (int) (state & INDEX_MASK);
    }

    private static int tail(long state) {
        return (int) ((state >> 30) & INDEX_MASK);
    }

    private static long withIndexes(long state, int head, int tail) {
        return (state & (FROZEN | CLOSED)) | ((long) tail << 30) | head;
    }

    /**
     * 0: added; 1: this core is frozen (full), add to next(); 2: the queue is closed.
     */
    public synchronized int add(Object element) {
        long state = _state;
        if ((state & CLOSED) != 0) {
            return 2;
        }
        if ((state & FROZEN) != 0) {
            return 1;
        }
        int head = head(state);
        int tail = tail(state);
        if (((tail - head) & INDEX_MASK) >= ring.length) {
            STATE.set(this, state | FROZEN);
            return 1;
        }
        ring[tail & mask] = element;
        STATE.set(this, withIndexes(state, head, (tail + 1) & INDEX_MASK));
        return 0;
    }

    /**
     * The first element, null if empty, or FROZEN_MARKER once frozen.
     */
    public synchronized Object removeFirst() {
        long state = _state;
        if ((state & FROZEN) != 0) {
            return FROZEN_MARKER;
        }
        int head = head(state);
        int tail = tail(state);
        if (head == tail) {
            return null;
        }
        Object element = ring[head & mask];
        ring[head & mask] = null;
        STATE.set(this, withIndexes(state, (head + 1) & INDEX_MASK, tail));
        return element;
    }

    /**
     * Closes the queue; false if this core is frozen, so the close must be made on next().
     */
    public synchronized boolean close() {
        long state = _state;
        if ((state & CLOSED) != 0) {
            return true;
        }
        if ((state & FROZEN) != 0) {
            return false;
        }
        STATE.set(this, state | CLOSED);
        return true;
    }

    /**
     * Freezes this core and returns its successor holding the remaining elements.
     */
    public synchronized QueueCore next() {
        long state = _state | FROZEN;
        STATE.set(this, state);
        if (next == null) {
            int head = head(state);
            int tail = tail(state);
            QueueCore copy = new QueueCore(ring.length * 2, false);
            int count = 0;
            for (int i = head; i != tail; i = (i + 1) & INDEX_MASK) {
                copy.ring[count++] = ring[i & mask];
            }
            copy._state = (state & CLOSED) | ((long) count << 30);
            next = copy;
        }
        return next;
    }
}
