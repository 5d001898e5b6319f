package unnamed;

/** A task scheduled for later that can be called off until it starts. */
public final class SchedulingTask implements Runnable {
    public final Runnable task;
    public volatile boolean cancelled;
    public volatile boolean started;

    public SchedulingTask(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!cancelled) {
            started = true;
            task.run();
        }
    }
}
