package unnamed;

/**
 * A task for an executor. Kind 23, the one made here, runs a Task2 for
 * GlThreadExecutor.runBlocking and reports its failure to that executor.
 */
public final class DispatchTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object argument;

    public DispatchTask(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        try {
            ((Task2) argument).run();
        } catch (Exception e) {
            ((GlThreadExecutor) target).reportError(e);
        }
    }
}
