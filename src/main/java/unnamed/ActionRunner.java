/*
 * Runnable that calls performUpdate on its target. Action 0 calls it as is; any other action first
 * sets the target's forceUpdate to true.
 */
package unnamed;

public final class ActionRunner implements Runnable {
    public final int action;
    public final UpdateTarget target;

    public ActionRunner(UpdateTarget target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.action;
        UpdateTarget runTarget = this.target;
        switch (i) {
            case 0:
                runTarget.performUpdate();
                return;
            default:
                // The flag is set before the call so that this performUpdate run sees it.
                runTarget.forceUpdate = true;
                runTarget.performUpdate();
                return;
        }
    }
}
