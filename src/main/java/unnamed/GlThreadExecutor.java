/*
 * Runs work on one thread of an executor service, learning which thread that is by submitting a
 * ThreadCapture at construction and reading the Thread from its Future. One lock guards the
 * released flag and the pending deque. Once released is set, reportError forwards nothing,
 * droppable posts are skipped and enqueue ignores new tasks. Submission rejections, timed-out
 * waits and failures of tasks run inline go through reportError, which passes at most one error to
 * the listener's owner. release and releaseBlocking set released and clear pending before
 * submitting a final task that is never dropped.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs tasks on a single worker thread and reports the first failure to its listener.
 */
public final class GlThreadExecutor {
    /**
     * When true, release shuts the executor down and waits up to 500 ms for it to finish.
     */
    public final boolean shutdownOnRelease;
    /**
     * Read and written only under lock; it doubles as the "an error was already reported" mark,
     * since reportError sets it too.
     */
    public boolean released;
    public final ErrorListener listener;
    public final Object lock = new Object();
    public final ExecutorService executor;
    /**
     * Tasks queued by enqueue; cleared by both release methods.
     */
    public final ArrayDeque pending = new ArrayDeque();
    public final Future threadFuture;

    public GlThreadExecutor(ExecutorService executorService, boolean shutdownOnRelease, ErrorListener listener) {
        this.executor = executorService;
        // Submitted first, so the Future's result is the Thread that ran this capture;
        // isOnGlThread waits up to 500 ms for it.
        this.threadFuture = executorService.submit(new ThreadCapture());
        this.shutdownOnRelease = shutdownOnRelease;
        this.listener = listener;
    }

    /**
     * Check and set happen under the lock, so when several threads fail at once only one reaches
     * the listener; the callback runs after leaving the lock.
     */
    public final void reportError(Exception exc) {
        synchronized (this.lock) {
            if (this.released) {
                return;
            }
            this.released = true;
        }
        this.listener.owner.onError(WrappedException.wrap(exc));
    }

    public final void assertOnGlThread() {
        try {
            CoreHelpers.checkStateTrue(isOnGlThread());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            reportError(e);
        }
    }

    /**
     * Interruption is rethrown; a timeout or a failed capture is reported and leaves thread null,
     * so the result is false.
     */
    public final boolean isOnGlThread() throws InterruptedException {
        Thread thread;
        try {
            thread = (Thread) this.threadFuture.get(500L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            throw e;
        } catch (Exception e2) {
            reportError(e2);
            thread = null;
        }
        return Thread.currentThread() == thread;
    }

    /**
     * Non-droppable tasks are still submitted after release; a rejection is kept and reported only
     * after the lock is left.
     */
    public final void post(Task2 task, boolean droppable) {
        ExecutorService executorService;
        RejectedExecutionException e = null;
        synchronized (this.lock) {
            // a droppable task is skipped once the executor is released
            if (!this.released || !droppable) {
                try {
                    executorService = this.executor;
                    executorService.submit(new ExecutorTask(2, this, task, droppable));
                } catch (RejectedExecutionException e2) {
                    e = e2;
                }
            }
        }
        if (e != null) {
            reportError(e);
        }
    }

    /**
     * After queuing, a droppable EmptyTask is posted, so if release happens first that post is
     * skipped.
     */
    public final void enqueue(Task2 task) {
        synchronized (this.lock) {
            if (this.released) {
                return;
            }
            this.pending.add(task);
        }
        post(new EmptyTask(), true);
    }

    /**
     * Must not run on the worker thread, since awaitTermination below would then wait on its own
     * thread.
     */
    public final void release(Task2 callback) throws InterruptedException {
        CoreHelpers.checkStateTrue(!isOnGlThread());
        synchronized (this.lock) {
            this.released = true;
            this.pending.clear();
        }
        // The callback is submitted as not droppable, so it is queued even though released was
        // just set.
        this.executor.submit(new ExecutorTask(2, this, callback, false));
        if (this.shutdownOnRelease) {
            this.executor.shutdown();
            boolean determinate = this.executor.awaitTermination(500L, TimeUnit.MILLISECONDS);
            if (!determinate) {
                // Sent straight to the owner because released is already true and reportError
                // would drop it.
                this.listener.owner.onError(new WrappedException("Release timed out. OpenGL resources may not be cleaned up properly."));
            }
        }
    }

    public final void runBlocking(Task2 task) throws InterruptedException {
        // On the worker thread the task runs inline; submitting it and waiting would block the
        // thread that has to run it.
        if (isOnGlThread()) {
            try {
                task.run();
                return;
            } catch (Exception e) {
                reportError(e);
                return;
            }
        }
        try {
            // Waits at most 500 ms; a timeout is reported but the submitted task stays queued and
            // may still run later.
            this.executor.submit(new DispatchTask(this, 23, task)).get(500L, TimeUnit.MILLISECONDS);
        } catch (RuntimeException | ExecutionException | TimeoutException e) {
            reportError(e);
        }
    }

    public final void releaseBlocking() throws InterruptedException {
        synchronized (this.lock) {
            this.released = true;
            this.pending.clear();
        }
        CountDownLatch countDownLatch = new CountDownLatch(1);
        this.executor.submit(new ExecutorTask(2, this, new DispatchRunnable4(this, 5, countDownLatch), false));
        // Blocks with no timeout until the latch given to the final task is counted down.
        countDownLatch.await();
    }
}
