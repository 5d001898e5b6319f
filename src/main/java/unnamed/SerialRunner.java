package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs the tasks given to it one at a time, in order, on an underlying executor; each task
 * (TaskRunnable2 kind 1) schedules the next when it ends.
 */
public final class SerialRunner implements Executor {
    public final Executor executor;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private Runnable active;

    public SerialRunner(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable task) {
        queue.offer(new TaskRunnable2(this, 1, task));
        if (active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        active = queue.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
