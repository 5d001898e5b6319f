/*
 * Listens to the fade animation of a FadingScrollbar and applies its final state when the
 * animation ends. A cancelled run is remembered so that its end callback is skipped.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CancelAwareAnimatorListener extends AnimatorListenerAdapter {
    public final FadingScrollbar owner;
    public boolean cancelled = false;

    public CancelAwareAnimatorListener(FadingScrollbar owner) {
        this.owner = owner;
    }

    /**
     * Android also calls onAnimationEnd after a cancel, and this flag lets that end be ignored.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (this.cancelled) {
            // The flag is reset so that the next normal end is handled again.
            this.cancelled = false;
            return;
        }
        FadingScrollbar owner = this.owner;
        // A final value of 0 means fully faded out, so the scrollbar goes to state 0. Any other
        // value keeps animationState 2 and redraws the host.
        if (((Float) owner.fadeAnimator.getAnimatedValue()).floatValue() == 0.0f) {
            owner.animationState = 0;
            owner.setState(0);
        } else {
            owner.animationState = 2;
            owner.hostView.invalidate();
        }
    }
}
