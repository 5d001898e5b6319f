package unnamed;

import java.util.concurrent.ScheduledFuture;

/** A task scheduled on a synchronization context and the timer that will queue it. */
public final class ScheduledHandle {
    public final SchedulingTask task;
    public final ScheduledFuture future;

    public ScheduledHandle(SchedulingTask task, ScheduledFuture future) {
        this.task = task;
        this.future = future;
    }
}
