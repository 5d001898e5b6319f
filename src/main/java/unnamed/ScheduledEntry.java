package unnamed;

/**
 * A task due at nanoTime, kept in a TaskHeap ordered by due time (earliest first). index is its
 * slot in the heap (-1 when not in one) and heap the heap holding it.
 */
public abstract class ScheduledEntry implements Runnable, Comparable {
    public final long nanoTime;
    public int index = -1;
    private ScheduledEntryHeap heap;

    public ScheduledEntry(long nanoTime) {
        this.nanoTime = nanoTime;
    }

    public ScheduledEntryHeap getHeap() {
        return heap;
    }

    public void setHeap(ScheduledEntryHeap heap) {
        this.heap = heap;
    }

    @Override
    public int compareTo(Object other) {
        long difference = nanoTime - ((ScheduledEntry) other).nanoTime;
        return difference > 0 ? 1 : (difference < 0 ? -1 : 0);
    }
}
