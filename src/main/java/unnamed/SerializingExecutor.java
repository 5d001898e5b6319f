/*
 * Runs submitted Runnables one at a time, in queue order, on whichever calling thread wins the
 * drain. execute queues the task and then drains. A thread claims draining by changing
 * drainingThread from null to itself, runs tasks until the queue is empty and then releases the
 * claim. A thread that loses the claim leaves its task for the current drainer. Exceptions from
 * tasks go to the handler and do not stop the drain. checkIsOnContext passes only on the thread
 * holding the claim, and schedule hands a delayed task to the given ScheduledExecutorService.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SerializingExecutor implements Executor {
    public final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue<>();

    public final AtomicReference drainingThread = new AtomicReference<>();

    public final Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

    public SerializingExecutor(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.uncaughtExceptionHandler = uncaughtExceptionHandler;
    }

    public final void checkIsOnContext() {
        CoreHelpers.checkStateMessage("Not called from the SynchronizationContext", Thread.currentThread() == this.drainingThread.get());
    }

    public final void drain() {
        ConcurrentLinkedQueue queue = this.queue;

        while (true) {
            Thread current = Thread.currentThread();

            while (true) {
                AtomicReference thread = this.drainingThread;
                if (thread.compareAndSet(null, current)) {
                    try {
                        while (true) {
                            Runnable runnable = (Runnable) queue.poll();
                            if (runnable == null) {
                                break;
                            }

                            try {
                                runnable.run();
                            } catch (Throwable e) {
                                // A failing task goes to the handler, and the loop moves on to the
                                // next one.
                                this.uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), e);
                            }
                        }
                    } finally {
                        // Released in finally so that an error escaping the handler still frees
                        // the claim for other threads.
                        thread.set(null);
                    }
                    // Work added after the last poll but before release is picked up again
                    if (!queue.isEmpty()) {
                        break;
                    }
                    return;
                }

                // Another thread is draining and will reach the task just queued. If the claim was
                // released in between, the loop tries compareAndSet again.
                if (thread.get() != null) {
                    return;
                }
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        enqueue(runnable);
        this.drain();
    }

    public final void enqueue(Runnable runnable) {
        // Null tasks are rejected with this message before they reach the queue.
        CoreHelpers.requireNonNullNamed(runnable, "runnable is null");
        this.queue.add(runnable);
    }

    public final ScheduledHandle schedule(Runnable r, long delay, TimeUnit unit, ScheduledExecutorService ses) {

        SchedulingTask task = new SchedulingTask(r);
        Runnable runnable = new ScheduledRunner(this, task, r, 7);
        ScheduledFuture future = ses.schedule(runnable, delay, unit);
        return new ScheduledHandle(task, future);
    }
}
