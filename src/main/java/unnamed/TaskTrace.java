package unnamed;

/**
 * Marks where a call's listener task starts (enter), which earlier task it continues (activate)
 * and where it ends (current). The build has no tracer attached, so the marks record nothing.
 */
public final class TaskTrace {
    public static final TaskTrace current = new TaskTrace();

    public static void enter() {
    }

    public static void activate() {
    }
}
