package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * A block of ChannelSymbols.SEGMENT_SIZE channel cells; segment id holds the cells of indexes
 * id * SEGMENT_SIZE and up. Segments form a list (next is created on demand) with back links;
 * release cuts the back link once a receiver is done with a cell here, so the spent segments
 * behind can be collected.
 */
public final class Segment {
    public final long id;
    public final AtomicReferenceArray cells = new AtomicReferenceArray(ChannelSymbols.SEGMENT_SIZE);
    public volatile Segment prev;
    private final AtomicReference<Segment> next = new AtomicReference<>();

    public Segment(long id, Segment prev) {
        this.id = id;
        this.prev = prev;
    }

    public Segment next() {
        Segment following = next.get();
        if (following == null) {
            next.compareAndSet(null, new Segment(id + 1, this));
            following = next.get();
        }
        return following;
    }

    public void release() {
        prev = null;
    }

    /**
     * Marks the cell of a cancelled waiter so that senders skip it.
     */
    public void onCancellation(int index) {
        Object state = cells.get(index);
        if (state instanceof Waiter) {
            cells.compareAndSet(index, state, ChannelSymbols.CANCELLED);
        }
    }
}
