package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Closing an executor, as ExecutorService.close does on newer Java.
 */
public final class ExecutorUtils {
    /**
     * Stops taking tasks and waits until the running ones end. An interrupt while waiting cancels
     * them (shutdownNow), the wait goes on, and the interrupt is set again at the end.
     */
    public static void shutdown(ExecutorService executor) {
        boolean terminated = executor.isTerminated();
        if (terminated) {
            return;
        }
        executor.shutdown();
        boolean interrupted = false;
        while (!terminated) {
            try {
                terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                if (!interrupted) {
                    executor.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
