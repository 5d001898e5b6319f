/*
 * Holds options, a scheduler and a pending task map, with one DEFAULT instance built when the
 * class loads.
 */
package unnamed;

import java.util.IdentityHashMap;
import java.util.concurrent.ScheduledExecutorService;

public final class SharedExecutor {
    public static final SharedExecutor DEFAULT;
    /**
     * Keys are compared by reference, not by equals.
     */
    public final IdentityHashMap pendingTasks = new IdentityHashMap();
    public final DefaultHelper options;
    /**
     * Not set by the constructor, so null until assigned.
     */
    public ScheduledExecutorService scheduler;

    static {
        DefaultHelper defaultHelper = new DefaultHelper(27);
        DEFAULT = new SharedExecutor(defaultHelper);
    }

    public SharedExecutor(DefaultHelper defaultHelper) {
        this.options = defaultHelper;
    }
}
