package unnamed;

/**
 * Per-thread state bound to the thread it was created for.
 */
public final class ThreadState extends PerThreadState {
    public final Thread thread;

    public ThreadState(Thread thread) {
        this.thread = thread;
    }
}
