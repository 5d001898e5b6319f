package unnamed;

/**
 * Run by the timer when a scheduled task is due: queues the task on its synchronization context.
 * kind is the caller's number for this role (7); action is the task's own runnable.
 */
public final class ScheduledRunner implements Runnable {
    public final SerializingExecutor context;
    public final SchedulingTask task;
    public final Runnable action;
    public final int kind;

    public ScheduledRunner(SerializingExecutor context, SchedulingTask task, Runnable action, int kind) {
        this.context = context;
        this.task = task;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        context.execute(task);
    }

    @Override
    public String toString() {
        return action + "(scheduled in SynchronizationContext)";
    }
}
