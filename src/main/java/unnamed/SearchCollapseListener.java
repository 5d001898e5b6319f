/*
 * When the activity's current width animation ends, hides the reopen-search button and makes it
 * transparent. It then sets the keyboard panel's width to targetWidth and focuses the keyboard.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;

public final class SearchCollapseListener extends AnimatorListenerAdapter {
   public final NativeMovieSearchActivity activity;
   public final int targetWidth;

   public SearchCollapseListener(NativeMovieSearchActivity activity, int targetWidth) {
      this.activity = activity;
      this.targetWidth = targetWidth;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      animator.getClass();
      NativeMovieSearchActivity activity = this.activity;
      // An end from an animator that is no longer activity.widthAnimator is ignored, so a replaced
      // animation cannot undo a newer one's layout.
      if (activity.widthAnimator == animator) {
         activity.widthAnimator = null;
         View reopenButton = activity.reopenSearchButton;
         if (reopenButton == null) {
            // Each view is checked before use. A null one throws through Intrinsics after
            // widthAnimator has already been cleared.
            Intrinsics.throwUninitializedPropertyAccessException("reopenSearchButton");
            throw null;
         } else {
            // 8 is View.GONE, so the button also stops taking space.
            reopenButton.setVisibility(8);
            reopenButton = activity.reopenSearchButton;
            if (reopenButton == null) {
               Intrinsics.throwUninitializedPropertyAccessException("reopenSearchButton");
               throw null;
            } else {
               reopenButton.setAlpha(0.0F);
               View keyboardPanel = activity.keyboardPanel;
               if (keyboardPanel == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("keyboardPanel");
                  throw null;
               } else {
                  // The layout params are changed in place and set back, so the new width is
                  // applied.
                  ViewGroup.LayoutParams layoutParams = keyboardPanel.getLayoutParams();
                  layoutParams.width = this.targetWidth;
                  keyboardPanel.setLayoutParams(layoutParams);
                  activity.focusKeyboard();
               }
            }
         }
      }
   }
}
