package unnamed;

/** A count of posted tasks not yet run; each one counts itself down when it runs (TaskRunnable kind 14). */
public final class PendingCounter {
    public int pending;
}
