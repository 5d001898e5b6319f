package unnamed;

/** The step QueueTask runs after looking at the queue head; no further work is registered there. */
public final class QueueHooks {
    private QueueHooks() {
    }

    public static void onElement() {
    }
}
