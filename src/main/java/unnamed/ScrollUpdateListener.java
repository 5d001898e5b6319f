/*
 * Forwards each frame of a scroll animation to SmoothScrollView.applyAnimatedScroll, together with
 * the view it was built for.
 */
package unnamed;

import android.animation.ValueAnimator;

/** Applies each frame of a SmoothScrollView's scroll animation. */
public final class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SmoothScrollView scrollView;
    public final int kind;

    public ScrollUpdateListener(SmoothScrollView scrollView, int kind) {
        this.scrollView = scrollView;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator is passed through unchanged on every frame.
        SmoothScrollView.applyAnimatedScroll(this.scrollView, animator);
    }
}
