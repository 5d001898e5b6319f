package unnamed;

/** Work queued to run at a time. */
public interface ScheduledItem extends Runnable {
}
