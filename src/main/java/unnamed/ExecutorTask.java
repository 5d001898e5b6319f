package unnamed;

/**
 * What a GlThreadExecutor submits for a task (kind 2 is the only kind made): it skips a droppable
 * task once the executor is released, runs the tasks waiting in the executor's pending queue
 * first, then the task, and reports the first failure to the executor.
 */
public final class ExecutorTask implements Runnable {
    public final int kind;
    public final GlThreadExecutor executor;
    public final Task2 task;
    public final boolean droppable;

    public ExecutorTask(int kind, GlThreadExecutor executor, Task2 task, boolean droppable) {
        this.kind = kind;
        this.executor = executor;
        this.task = task;
        this.droppable = droppable;
    }

    @Override
    public void run() {
        GlThreadExecutor executor = this.executor;
        synchronized (executor.lock) {
            if (droppable && executor.released) {
                return;
            }
        }
        try {
            while (true) {
                Task2 next;
                synchronized (executor.lock) {
                    next = (Task2) executor.pending.poll();
                }
                if (next == null) {
                    break;
                }
                next.run();
            }
            task.run();
        } catch (Exception e) {
            executor.reportError(e);
        }
    }
}
