package unnamed;

/** Schedules items and gives back what it holds. */
public interface Pool {
    void release();

    void schedule(ScheduledItem item, long time);
}
