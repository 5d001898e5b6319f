package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Channel with an unlimited buffer. Sends and receives meet in cells of a Segment list, claimed by
 * index: the n-th send uses cell n and so does the n-th receive. A sender that finds the cell empty
 * leaves its element there; one that finds a waiting ChannelReceiver hands the element over and
 * resumes its waiter. A receiver that finds no element yet registers itself as the cell's waiter
 * (ChannelReceiver). When a receiver reaches a cell whose sender has claimed it but not filled it
 * yet, it poisons the cell (FAILED) and both move on to later cells. sendersAndCloseStatus holds the
 * senders counter in its low 60 bits and the closed flag above them. Elements must not be null.
 */
public final class ChannelBuffer {
    private static final long COUNTER_MASK = (1L << 60) - 1;
    private static final long CLOSED_FLAG = 1L << 60;
    private static final Symbol NO_CLOSE_CAUSE = new Symbol("NO_CLOSE_CAUSE");

    /** Updater of sendersAndCloseStatus, the word that isClosed reads. */
    public static final AtomicLongFieldUpdater receiveCountUpdater =
            AtomicLongFieldUpdater.newUpdater(ChannelBuffer.class, "sendersAndCloseStatus");
    /** Updater of the receivers counter: each receive claims the next index. */
    public static final AtomicLongFieldUpdater receiveIndexUpdater =
            AtomicLongFieldUpdater.newUpdater(ChannelBuffer.class, "receivers");
    /** Updater of the segment receivers last worked in. */
    public static final AtomicReferenceFieldUpdater receiveSegmentUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ChannelBuffer.class, Object.class, "receiveSegment");
    private static final AtomicReferenceFieldUpdater sendSegmentUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ChannelBuffer.class, Object.class, "sendSegment");
    private static final AtomicReferenceFieldUpdater closeCauseUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ChannelBuffer.class, Object.class, "closeCause");

    private volatile long sendersAndCloseStatus;
    private volatile long receivers;
    private volatile Object receiveSegment;
    private volatile Object sendSegment;
    private volatile Object closeCause = NO_CLOSE_CAUSE;

    public ChannelBuffer() {
        Segment first = new Segment(0, null);
        receiveSegment = first;
        sendSegment = first;
    }

    public long getSendersCounter() {
        return sendersAndCloseStatus & COUNTER_MASK;
    }

    /**
     * From a sendersAndCloseStatus value: closed for sending once close was called, closed for
     * receiving once also every sent cell has been claimed by a receiver.
     */
    public boolean isClosed(long status, boolean forReceive) {
        if ((status & CLOSED_FLAG) == 0) {
            return false;
        }
        return !forReceive || receivers >= (status & COUNTER_MASK);
    }

    /**
     * The cause the channel was closed with, null if closed without one (or still open).
     */
    public Throwable getReceiveException() {
        Object cause = closeCause;
        return cause instanceof Throwable ? (Throwable) cause : null;
    }

    public Segment findSegmentReceive(long id, Segment start) {
        return findSegment(receiveSegmentUpdater, id, start);
    }

    /**
     * Walks from start to segment id, creating segments as needed, and moves the shared pointer
     * forward to it. Null when start is already past id: the index is then abandoned.
     */
    private Segment findSegment(AtomicReferenceFieldUpdater pointer, long id, Segment start) {
        if (start.id > id) {
            return null;
        }
        Segment segment = start;
        while (segment.id < id) {
            segment = segment.next();
        }
        while (true) {
            Segment current = (Segment) pointer.get(this);
            if (current.id >= segment.id || pointer.compareAndSet(this, current, segment)) {
                return segment;
            }
        }
    }

    /**
     * Receive step on cell (segment, cell) claimed with index: returns the element (the cell becomes
     * DONE), SUSPEND after storing waiter in the empty cell, SUSPEND_NO_WAITER when the cell is
     * empty and waiter is null, or FAILED when the cell can't be used (poisoned, cancelled, or the
     * channel closed while it was empty).
     */
    public Object updateCellReceive(Segment segment, int cell, long index, Object waiter) {
        AtomicReferenceArray cells = segment.cells;
        while (true) {
            Object state = cells.get(cell);
            if (state == null) {
                long status = sendersAndCloseStatus;
                if (index >= (status & COUNTER_MASK) && (status & CLOSED_FLAG) == 0) {
                    if (waiter == null) {
                        return ChannelSymbols.SUSPEND_NO_WAITER;
                    }
                    if (cells.compareAndSet(cell, null, waiter)) {
                        return ChannelSymbols.SUSPEND;
                    }
                } else if (cells.compareAndSet(cell, null, ChannelSymbols.FAILED)) {
                    return ChannelSymbols.FAILED;
                }
                continue;
            }
            if (state instanceof Symbol) {
                return ChannelSymbols.FAILED;
            }
            if (cells.compareAndSet(cell, state, ChannelSymbols.DONE)) {
                return state;
            }
        }
    }

    /**
     * Buffers element or hands it to a waiting receiver; false once the channel is closed.
     */
    public boolean trySend(Object element) {
        while (true) {
            long status = receiveCountUpdater.getAndIncrement(this);
            if (isClosed(status, false)) {
                return false;
            }
            long index = status & COUNTER_MASK;
            Segment segment = findSegment(sendSegmentUpdater, index / ChannelSymbols.SEGMENT_SIZE, (Segment) sendSegment);
            if (segment == null) {
                continue;
            }
            int cell = (int) (index % ChannelSymbols.SEGMENT_SIZE);
            AtomicReferenceArray cells = segment.cells;
            if (cells.compareAndSet(cell, null, element)) {
                return true;
            }
            Object state = cells.get(cell);
            if (state instanceof ChannelReceiver && cells.compareAndSet(cell, state, ChannelSymbols.DONE)) {
                ChannelReceiver receiver = (ChannelReceiver) state;
                CancellableContinuationImpl waiter = receiver.pendingWaiter;
                receiver.pendingWaiter = null;
                receiver.result = element;
                // A waiter cancelled meanwhile can't take it: the element goes to a later cell.
                if (waiter != null && waiter.tryResume(Boolean.TRUE)) {
                    return true;
                }
            }
        }
    }

    /**
     * Closes the channel: later sends fail; receivers still get the buffered elements, then FALSE
     * (no cause) or the cause thrown. Receivers already waiting are woken. False if already closed.
     */
    public boolean close(Throwable cause) {
        if (!closeCauseUpdater.compareAndSet(this, NO_CLOSE_CAUSE, cause == null ? ChannelSymbols.CLOSED : cause)) {
            return false;
        }
        long status;
        do {
            status = sendersAndCloseStatus;
        } while (!receiveCountUpdater.compareAndSet(this, status, status | CLOSED_FLAG));
        // Waiting receivers sit in cells from the senders counter up to the receivers counter.
        Segment segment = (Segment) sendSegment;
        for (long index = status & COUNTER_MASK; index < receivers; index++) {
            while (segment.id < index / ChannelSymbols.SEGMENT_SIZE) {
                segment = segment.next();
            }
            int cell = (int) (index % ChannelSymbols.SEGMENT_SIZE);
            AtomicReferenceArray cells = segment.cells;
            while (true) {
                Object state = cells.get(cell);
                if (state == null) {
                    if (cells.compareAndSet(cell, null, ChannelSymbols.FAILED)) {
                        break;
                    }
                } else if (state instanceof ChannelReceiver) {
                    if (cells.compareAndSet(cell, state, ChannelSymbols.CLOSED)) {
                        ChannelReceiver receiver = (ChannelReceiver) state;
                        CancellableContinuationImpl waiter = receiver.pendingWaiter;
                        receiver.pendingWaiter = null;
                        receiver.result = ChannelSymbols.CLOSED;
                        if (waiter != null) {
                            waiter.resumeWith(cause == null ? Boolean.FALSE : new ResultFailure(cause));
                        }
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return true;
    }
}
