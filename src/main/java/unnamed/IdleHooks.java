package unnamed;

/** The step QueueTask runs after the idle callback; no further work is registered there. */
public final class IdleHooks {
    private IdleHooks() {
    }

    public static void afterIdle() {
    }
}
