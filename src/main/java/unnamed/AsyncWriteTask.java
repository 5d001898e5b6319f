package unnamed;

public final class AsyncWriteTask implements Runnable {
   public final String databasePath;
   public final long timestamp;
   public final Integer flags;
   public final String title;
   public final String data;

   public AsyncWriteTask(String databasePath, long timestamp, Integer flags, String title, String data) {
      this.databasePath = databasePath;
      this.timestamp = timestamp;
      this.flags = flags;
      this.title = title;
      this.data = data;
   }

   /**
    * No failure reaches the caller. If the database cannot be opened, the task just returns.
    */
   @Override
   public final void run() {
      MovieDetailClient detailDb;
      try {
         detailDb = new MovieDetailClient(this.databasePath);
      } catch (Throwable e) {
         return;
      }

      try {
         detailDb.updateWatchState(this.timestamp, this.flags, this.title, this.data);
      } catch (Throwable e) {
         try {
            // On a write failure, GlLog.closeFinally receives the database and the error, then the task
            // returns. The close below is not reached on that path.
            GlLog.closeFinally(detailDb, e);
            throw e;
         } catch (Throwable ignored) {
            return;
         }
      }

      try {
         detailDb.close();
      } catch (Throwable e) {
         return;
      }
   }
}
