package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;

/**
 * Ends of animations by kind. 1: a SmoothScrollView's scroll animation is over. 4: the search
 * keyboard finished collapsing; its panel is hidden and the results relaid collapsed.
 */
public final class HideAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public HideAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.kind == 1) {
            SmoothScrollView view = (SmoothScrollView) this.target;
            if (view.scrollAnimator == animation) {
                view.scrollAnimator = null;
            }
            return;
        }
        NativeMovieSearchActivity activity = (NativeMovieSearchActivity) this.target;
        if (activity.widthAnimator == animation) {
            activity.widthAnimator = null;
            activity.keyboardPanel.setVisibility(android.view.View.GONE);
            // The results take the freed width: cells switch to their collapsed layout.
            activity.tabsCollapsed = true;
            activity.refreshResults();
        }
    }
}
