package unnamed;

import android.os.Process;

/**
 * The last step of AppExitHelper.exit, run after the app's tasks were removed: ends the process.
 */
public final class DelayedExitTask implements Runnable {
    public final int kind;

    public DelayedExitTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        Process.killProcess(Process.myPid());
    }
}
