package unnamed;

import android.animation.ValueAnimator;

import com.lorrevex.app.nativemovie.NativeMovieCastView;

/** Applies each frame of a cast card's focus animation to the card. */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final NativeMovieCastView view;
    public final int kind;

    public ProgressUpdateListener(NativeMovieCastView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.view.setProgress((Float) animator.getAnimatedValue());
    }
}
