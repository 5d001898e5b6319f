/*
 * Schedules its action on the owner host's executor at most once, however many times apply is
 * called.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RunOnceTask extends Operation {
    public final ActionRef action;
    public final ActionRef owner;
    /**
     * Flipped atomically, so concurrent first calls still schedule just one run.
     */
    public final AtomicBoolean started;

    public RunOnceTask(ActionRef owner, ActionRef action) {
        this.owner = owner;
        this.started = new AtomicBoolean(false);
        this.action = action;
    }

    @Override
    public final Outcome apply(Object session) {
        // Only the first call schedules the action.
        if (this.started.compareAndSet(false, true)) {
            Host host = this.owner.host;
            host.getExecutor().execute(new TaskRunnable(12, this.action));
        }
        // Every call, including repeats, reports COMPLETED.
        return Outcome.COMPLETED;
    }
}
