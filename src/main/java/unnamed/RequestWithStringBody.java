package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Runs one plan's connect in the background and hands its outcome to the racing PlaybackLogger,
 * unless that dropped the plan meanwhile.
 */
public final class RequestWithStringBody extends BaseTask {
    public final ConnectPlan call;
    public final PlaybackLogger owner;

    public RequestWithStringBody(String name, ConnectPlan call, PlaybackLogger owner) {
        super(name, true);
        this.call = call;
        this.owner = owner;
    }

    /**
     * Nothing to restore: call and owner are fixed when the task is made, and the race state
     * belongs to the owner.
     */
    @Override
    public void reset() {
    }

    @Override
    public long runOnce() {
        CallOutcome outcome;
        try {
            outcome = call.connectTcp();
        } catch (Throwable e) {
            outcome = new CallOutcome(call, null, e);
        }
        if (((CopyOnWriteArrayList) owner.store).contains(call)) {
            ((LinkedBlockingDeque) owner.active).add(outcome);
        }
        return -1L;
    }
}
