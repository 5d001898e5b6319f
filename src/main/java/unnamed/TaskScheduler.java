package unnamed;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs a task on a connection's task queue after a delay; dropped once the queue is shut down.
 * BASE_TASKS queues BaseTasks on their shared runner.
 */
public final class TaskScheduler {
    public static final TaskScheduler BASE_TASKS = new TaskScheduler();

    private TaskScheduler() {
    }

    /** flags is the default-arguments mask of the original call; it is unused. */
    public static void schedule(ScheduledExecutorService queue, String name, long delayNanos, Task task, int flags) {
        try {
            queue.schedule(task::invoke, delayNanos, TimeUnit.NANOSECONDS);
        } catch (RejectedExecutionException e) {
            // The connection is closed; its pending work no longer matters.
        }
    }

    /** Queues task to run after delayNanos. */
    public void schedule(BaseTask task, long delayNanos) {
        task.schedule(delayNanos);
    }
}
