/*
 * Groups a Runnable listener with a SerializingExecutor, a ScheduledExecutorService and an
 * ElapsedClock, together with mutable fields for a pending ScheduledFuture, the last run time and
 * a cancelled flag.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class ScheduledTaskHolder {
   public final Runnable listener;
   public final SerializingExecutor handler;
   public final ScheduledExecutorService executor;
   public final ElapsedClock controller;
   public ScheduledFuture future;
   public long lastRunTime;
   public boolean cancelled;

   public ScheduledTaskHolder(Runnable listener, SerializingExecutor handler, ScheduledExecutorService executor, ElapsedClock controller) {
      this.listener = listener;
      this.handler = handler;
      this.executor = executor;
      this.controller = controller;
      // init runs during construction, so a null clock throws at once.
      this.controller.init();
   }
}
