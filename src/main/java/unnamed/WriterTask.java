/*
 * Runs one of two background jobs, chosen by constructor. Kind 0 scans a FlushScheduler's pending
 * writes and evicts one that has sat idle too long; kind 1 tries to flush a SinkWriter. runOnce
 * tells its caller when to come back: 0 means run again at once, a positive value is a wait in
 * System.nanoTime units, and -1 means there is nothing to wait for. Each pending write is examined
 * under its own lock, and the chosen one is checked again under that lock before removal.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;

public final class WriterTask extends BaseTask {
   public final int kind;
   public final Object owner;

   public WriterTask(FlushScheduler scheduler, String name) {
      super(name, true);
      this.kind = 0;
      this.owner = scheduler;
   }

   public WriterTask(SinkWriter writer) {
      // The task name is the writer's name followed by " writer".
      super(ObjectUtil.concatFormat(new StringBuilder(), writer.name, " writer"), true);
      this.kind = 1;
      this.owner = writer;
   }

   /**
    * Nothing to restore: kind and owner are fixed when the task is made, and the state it works
    * on belongs to the owner.
    */
   @Override
   public void reset() {
   }

   @Override
   public long runOnce() {
      switch(this.kind) {
      case 0: {
         FlushScheduler scheduler = (FlushScheduler)this.owner;
         long now = System.nanoTime();
         // A write has expired when its deadline is below now - startNs + 1. With now 10000 and
         // startNs 3000 the cutoff is 7001, so deadline 7000 qualifies and 7001 does not. Each
         // expired write found lowers cutoff to its deadline, leaving candidate as the oldest
         // expired write.
         long cutoff = now - scheduler.startNs + 1L;
         Iterator writes = scheduler.writes.iterator();
         long earliestDeadline = Long.MAX_VALUE;
         int idleCount = 0;
         PendingWrite candidate = null;
         PendingWrite earliest = null;
         int busyCount = 0;

         while(writes.hasNext()) {
            PendingWrite pending = (PendingWrite)writes.next();
            synchronized(pending) {
               // Writes with a positive delay are busy: they are counted but never evicted.
               if (scheduler.computeDelay(pending, now) > 0) {
                  ++busyCount;
               } else {
                  long deadline = pending.deadlineNs;
                  if (deadline < cutoff) {
                     candidate = pending;
                     cutoff = deadline;
                  }

                  ++idleCount;
                  if (deadline < earliestDeadline) {
                     earliest = pending;
                     earliestDeadline = deadline;
                  }
               }
            }
         }

         // with more than five idle writes the oldest one is evicted regardless of its deadline
         if (candidate == null) {
            if (idleCount > 5) {
               cutoff = earliestDeadline;
               candidate = earliest;
            } else {
               cutoff = -1L;
            }
         }

         if (candidate != null) {
            removal: {
               synchronized(candidate) {
                  // State may have changed since the scan. A write that gained queued work or a
                  // new deadline is kept, but 0 is still returned so a fresh scan follows.
                  if (!candidate.queue.isEmpty() || candidate.deadlineNs != cutoff) {
                     break removal;
                  }

                  candidate.cancelled = true;
                  scheduler.writes.remove(candidate);
               }

               // The resource is closed outside the write's lock. When the last write is gone, the
               // scheduler's trigger is flushed.
               Util.closeQuietly(candidate.resource);
               if (scheduler.writes.isEmpty()) {
                  scheduler.trigger.flush();
               }
            }

            return 0L;
         } else if (earliest != null) {
            // Waits until the earliest idle write expires: deadline 8000, startNs 3000 and now
            // 10000 give 1000.
            return earliestDeadline + scheduler.startNs - now;
         } else {
            // With only busy writes the task waits a full startNs; with no writes at all it
            // returns -1.
            return busyCount > 0 ? scheduler.startNs : -1L;
         }
      }
      default: {
         SinkWriter writer = (SinkWriter)this.owner;

         try {
            // keeps the catch below legal when tryFlush declares no IOException
            if (false) {
               throw (IOException)null;
            }

            // A successful flush asks to run again at once. A failed flush, or an IOException
            // passed to handleError$default, ends with -1.
            if (writer.tryFlush()) {
               return 0L;
            }
         } catch (IOException e) {
            SinkWriter.handleError$default(writer, e, null, 2);
         }

         return -1L;
      }
      }
   }
}
