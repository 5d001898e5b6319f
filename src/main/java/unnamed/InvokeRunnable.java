/*
 * Runs a Task callback when executed; both branches of run end in callback.invoke(). The non-zero
 * branch first reads NativeMovieHomeActivity.SELECT_KEY_CODES, which forces that class to be
 * initialised before the call.
 */
package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;

import java.util.Set;

public final class InvokeRunnable implements Runnable {

   public final int type;
   public final Task callback;

   public InvokeRunnable(Task callback, int type) {
      super();
      this.type = type;
      this.callback = callback;
   }

   @Override
   public final void run() {
      int type = this.type;
      Task callback = this.callback;
      switch(type) {
      case 0:

            callback.invoke();

         break;
      default:

            // value unused
            Set SELECT_KEY_CODES = NativeMovieHomeActivity.SELECT_KEY_CODES;
            callback.invoke();

      }
   }
}
