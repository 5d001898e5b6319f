package unnamed;

import java.util.concurrent.Executor;

/** Runs the work of the actions it hosts. */
public interface Host {
    Executor getExecutor();
}
