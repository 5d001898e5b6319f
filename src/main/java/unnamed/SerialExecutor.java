/*
 * Runs a task on the calling thread; while it runs, further tasks go into a lazily created queue.
 * That queue is drained in the finally block before executing is cleared. Exceptions from any task
 * are logged at SEVERE and swallowed, so later tasks still run.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

// Runs a task inline; tasks submitted while one is running are queued and run after it
public final class SerialExecutor
    implements
            Executor
{
    public static final Logger LOGGER = Logger.getLogger(SerialExecutor.class.getName());

    public boolean executing = false;

    public ArrayDeque<Runnable> queue = null;

    public final void drainQueue()
    {
        // Polls until the queue is empty; executing is still true here, so tasks queued by drained
        // tasks are appended and run in the same loop.
        while ( true ) {
            final ArrayDeque<Runnable> queue = this.queue;
            final Runnable taskHead = queue.poll();
            if (taskHead == null) {
                return;
            }

            try {
                taskHead.run();
            } catch (Throwable e) {
                Level level = Level.SEVERE;
                String msg = "Exception while executing runnable " + taskHead;
                LOGGER.log(level, msg, e);
            }
        }
    }

    @Override
    public final void execute(Runnable task) {
        CoreHelpers.checkNotNull(task, "'task' must not be null.");

        // A call made from inside a running task lands here and is queued instead of running
        // nested.
        if ( this.executing ) {
            if ( this.queue == null ) {
                this.queue = new ArrayDeque<>( 4 );
            }
            this.queue.add(task);
            return;
        }

        // \u4e32\u884c\u6267\u884c
        this.executing = true;
        try {
            task.run();
        } catch (Throwable t) {
            Level level = Level.SEVERE;
            String msg = "Exception while executing runnable " + task;
            LOGGER.log(level, msg, t);
        } finally {
            final ArrayDeque<Runnable> queue22 = queue;
            // A null queue means nothing was queued during this run.
            if ( queue22 != null) {
                drainQueue();
            }

            // Cleared only after draining, so no queued task ever runs inline ahead of those
            // before it.
            executing = false;
        }

    }

    public SerialExecutor() {}

}
