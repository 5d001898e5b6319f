/*
 * Captures the arguments of a scroll request so it can run later as a Runnable. run calls the
 * activity's scrollRecycler with the same recycler, index, alignment, flag and position, but with
 * the page raised by one.
 */
package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieDetailActivity;

public final class DetailRefreshRunnable implements Runnable {
   public final NativeMovieDetailActivity activity;
   public final CenteredRecyclerView source;
   public final int index;
   public final Alignment target;
   public final boolean flag;
   public final int position;
   public final int page;

   public DetailRefreshRunnable(
      NativeMovieDetailActivity activity, CenteredRecyclerView source, int index, Alignment target, boolean flag, int position, int page
   ) {
      super();
      this.activity = activity;
      this.source = source;
      this.index = index;
      this.target = target;
      this.flag = flag;
      this.position = position;
      this.page = page;
   }

   @Override
   public final void run() {
      // value unused
      int defaultIndex = NativeMovieDetailActivity.DEFAULT_INDEX;
      // Each run asks for the following page; a runnable built with page 2 calls scrollRecycler
      // with page 3.
      int nextPage = this.page + 1;
      this.activity.scrollRecycler(
         this.source, this.index, this.target, this.flag, this.position, nextPage
      );
   }
}
