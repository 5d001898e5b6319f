/*
 * Blocking queue whose offer accepts a task when fewer than capacity tasks are queued, when no
 * executor is attached, or when the executor already runs its maximum number of threads; otherwise
 * offer returns false.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

public final class TaskQueue extends LinkedBlockingQueue {
    public final int capacity;
    public volatile CachedThreadPool executor;

    public TaskQueue(int i) {
        this.capacity = i;
    }

    public final boolean tryEnqueue(Runnable runnable) {
        // For example, with capacity 2, two tasks queued and a pool of 3 out of a maximum of 8,
        // the task is refused. At 8 of 8 it is queued.
        if (this.capacity > size() || this.executor == null || this.executor.getPoolSize() >= this.executor.getMaximumPoolSize()) {
            return super.offer(runnable);
        }
        return false;
    }

    @Override // java.util.concurrent.LinkedBlockingQueue, java.util.AbstractCollection, java.util.concurrent.BlockingQueue, java.util.Collection, java.util.Queue
    public final boolean offer(Object obj) {
        Runnable runnable = (Runnable) obj;
        return tryEnqueue(runnable);
    }
}
