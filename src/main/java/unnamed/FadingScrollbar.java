package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * A scrollbar drawn over a view that fades out: fadeAnimator runs the fade, animationState is 0
 * hidden, 2 shown, and setState applies a visibility state.
 */
public abstract class FadingScrollbar {
    public View hostView;
    public ValueAnimator fadeAnimator;
    public int animationState;

    public abstract void setState(int state);
}
