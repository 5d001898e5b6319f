package unnamed;

/** An input buffer waiting in a BufferedDecoder, with the order it was queued in. */
public final class QueuedInputBuffer extends LongValueHolder {
    public long sequence;
}
