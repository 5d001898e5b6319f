package unnamed;

/** Runs an action handed to it later (ObfuscatedRunnableTask kind 11). */
public final class RuntimeHelper {
    public final Runnable action;

    public RuntimeHelper(Runnable action) {
        this.action = action;
    }

    public static void dispatch(RuntimeHelper helper) {
        helper.action.run();
    }
}
