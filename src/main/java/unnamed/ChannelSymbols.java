package unnamed;

/**
 * Markers and sizes of ChannelBuffer: results of ChannelBuffer.updateCellReceive, states of a
 * channel cell, and ChannelReceiver's result slot.
 */
public final class ChannelSymbols {
    /** Cells per Segment. */
    public static final int SEGMENT_SIZE = 32;
    /** ChannelReceiver holds no received element. */
    public static final Symbol EMPTY = new Symbol("NO_RECEIVE_RESULT");
    /** The channel is closed; also the cell state of a waiter woken by close. */
    public static final Symbol CLOSED = new Symbol("CLOSED");
    /** The receiver was stored in the cell as its waiter. */
    public static final Symbol SUSPEND = new Symbol("SUSPEND");
    /** No element in the cell and no waiter was offered. */
    public static final Symbol SUSPEND_NO_WAITER = new Symbol("SUSPEND_NO_WAITER");
    /** The cell can't be used; take the next index. Also the state of a poisoned cell. */
    public static final Symbol FAILED = new Symbol("FAILED");
    /** Cell whose element was taken, or whose waiter got an element. */
    public static final Symbol DONE = new Symbol("DONE");
    /** Cell whose waiter was cancelled. */
    public static final Symbol CANCELLED = new Symbol("CANCELLED");

    private ChannelSymbols() {
    }
}
