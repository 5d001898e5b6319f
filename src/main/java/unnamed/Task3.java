package unnamed;

/**
 * A task of one call, run on the call executor: run() calls execute(). kind numbers the task's
 * role (1: an event for the call's listener) and owner is the transport of the call; both show in
 * toString, which executors print when a task fails.
 */
public abstract class Task3 implements Runnable {
    public final int kind;
    public final Object owner;

    public Task3(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        execute();
    }

    public abstract void execute();

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + kind + ") on " + owner;
    }
}
