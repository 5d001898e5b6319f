package unnamed;

/**
 * TaskHeap of delayed tasks; timeNow is the time the queue was last checked against.
 */
public final class ScheduledEntryHeap extends TaskHeap {
    public long timeNow;

    public ScheduledEntryHeap(long timeNow) {
        this.timeNow = timeNow;
    }
}
