/*
 * Relays each frame of a ValueAnimator to one of two targets picked by kind. The target is either
 * a BottomSheetBehavior whose field e holds an AnimatedObject, or an AnimatedViewHolder. In both
 * cases the animated value must be a Float.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    /**
     * Picks the branch in onAnimationUpdate: 0 means target is a BottomSheetBehavior, and any
     * other value means an AnimatedViewHolder.
     */
    public final int kind;

    public AnimatorUpdateHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    // Kind 0 animates the bottom sheet's shape drawable; other kinds fade the holder's drawables.
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                AnimatedObject animatedObject = ((BottomSheetBehavior) this.target).e;
                if (animatedObject != null) {
                    AnimatedState state = animatedObject.state;
                    // The flags are set and invalidateSelf is called only when the value actually
                    // changes, so a repeated frame value causes no redraw.
                    if (state.progress != floatValue) {
                        state.progress = floatValue;
                        animatedObject.needsRedraw = true;
                        animatedObject.needsLayout = true;
                        animatedObject.invalidateSelf();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Converts the fraction to alpha by truncation: 0.5 gives 127.5, which becomes
                // 127.
                int alpha = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
                AnimatedViewHolder animatedViewHolder = (AnimatedViewHolder) this.target;
                animatedViewHolder.backgroundDrawable.setAlpha(alpha);
                animatedViewHolder.foregroundDrawable.setAlpha(alpha);
                animatedViewHolder.view.invalidate();
                return;
        }
    }
}
