package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;

/**
 * Steps of the search keyboard panel's width animation: the panel takes the animated width, and
 * the reopen button fades out while the panel grows back (kind 0) or fades in while it collapses
 * (kind 1).
 */
public final class AnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final NativeMovieSearchActivity activity;
    public final int kind;

    public AnimatorListener(NativeMovieSearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        View panel = this.activity.keyboardPanel;
        ViewGroup.LayoutParams params = panel.getLayoutParams();
        params.width = ((Integer) animator.getAnimatedValue()).intValue();
        panel.setLayoutParams(params);
        float fraction = animator.getAnimatedFraction();
        this.activity.reopenSearchButton.setAlpha(this.kind == 0 ? 1.0f - fraction : fraction);
    }
}
