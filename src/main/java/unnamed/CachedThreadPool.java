/*
 * Thread pool that counts tasks submitted but not yet finished in taskCount, and quietly ignores
 * new work once shut down. close shuts it down through ExecutorUtils.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class CachedThreadPool extends ThreadPoolExecutor implements AutoCloseable {
  public final AtomicInteger taskCount = new AtomicInteger();
  public final TaskQueue queue;

  public CachedThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime, TimeUnit timeUnit, TaskQueue queue, NamedThreadFactory foreignFactory) {
    super(corePoolSize, maxPoolSize, keepAliveTime, timeUnit, queue, foreignFactory);
    // Gives the queue a reference back to this pool before the pool is used.
    queue.executor = this;
    this.queue = queue;
  }

  public static CachedThreadPool newCachedPool() {
    // Zero core threads and up to 128 threads; an idle thread ends after 60 seconds.
    return new CachedThreadPool(0, 128, 60L, TimeUnit.SECONDS, new TaskQueue(0), new NamedThreadFactory("cached"));
  }

  @Override
  public final void afterExecute(Runnable runnable, Throwable throwable) {
    this.taskCount.decrementAndGet();
    super.afterExecute(runnable, throwable);
  }

  @Override
  public final void close() {
    ExecutorUtils.shutdown(this);
  }

  @Override
  public final void execute(Runnable runnable) {
    if (!isShutdown()) {
      // Counted before submission so the count is never low while a task runs; afterExecute undoes
      // it when the task ends.
      this.taskCount.incrementAndGet();
      try {
        super.execute(runnable);
      } catch (RejectedExecutionException e) {
        Log.e("ThreadUtils", "This will not happen!");
        // A rejected task is handed to the queue directly and stays counted.
        this.queue.tryEnqueue(runnable);
      } catch (Throwable th) {
        // Any other failure undoes the count, and the task is dropped.
        this.taskCount.decrementAndGet();
      }
    }
  }
}
