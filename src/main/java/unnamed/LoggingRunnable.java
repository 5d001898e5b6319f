/*
 * Wraps a task so that anything it throws is logged at SEVERE, with the task's string form, and
 * then rethrown unchanged.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Runs a task, logging anything it throws before passing it on. */
public final class LoggingRunnable implements Runnable {
    private static final Logger logger = Logger.getLogger(LoggingRunnable.class.getName());
    public final Runnable task;

    public LoggingRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            this.task.run();
        } catch (Throwable t) {
            logger.log(Level.SEVERE, "Exception while executing runnable " + this.task, t);
            // Rethrowing keeps the failure visible to the caller. Java allows throwing a Throwable
            // here because the try body throws nothing checked.
            throw t;
        }
    }
}
