package unnamed;

/**
 * Does nothing itself; posted to wake the GL thread so that it runs the tasks queued with
 * GlThreadExecutor.enqueue first.
 */
public final class EmptyTask implements Task2 {
    @Override
    public void run() {
    }
}
