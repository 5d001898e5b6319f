/*
 * A decorative frame holding a down-arrow image that bobs up and down without end while the view
 * is attached to a window. The constructor builds the image and an ObjectAnimator on its
 * translationY, both using a distance taken from conf.dp(4). Attaching starts the animation
 * through restartAnimation. Detaching cancels it and parks the arrow at its lower rest offset.
 * animationEnabled is checked only inside restartAnimation, so changing it takes effect at the
 * next restart or attach.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.nativemovie.NativeMovieDetailActivity;

public final class BounceArrowView extends FrameLayout {

    public final ImageView arrowImage;
    public final ObjectAnimator bounceAnimator;
    public final float bounceDistance;
    public boolean animationEnabled;

    public BounceArrowView(NativeMovieDetailActivity activity, CastSource conf) {
        super(activity);
        // The arrow swings between plus and minus this offset, so its total travel is twice the
        // value.
        bounceDistance = conf.dp(4);
        animationEnabled = true;
        // Clipping is off so the translated arrow can be drawn past the frame's bounds instead of
        // being cut off.
        setClipChildren(false);
        setClipToPadding(false);

        arrowImage = new ImageView(activity);
        arrowImage.setImageResource(R.drawable.ic_native_movie_detail_down);
        arrowImage.setScaleType(ImageView.ScaleType.FIT_XY);
        arrowImage.setTranslationY(bounceDistance);
        addView(arrowImage, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Each 900 ms pass moves from +bounceDistance (lower) to -bounceDistance (upper). REVERSE
        // mode plays it back again, so one full up-and-down cycle takes 1800 ms.
        bounceAnimator = ObjectAnimator.ofFloat(arrowImage, View.TRANSLATION_Y,
                new float[]{bounceDistance, -bounceDistance});
        bounceAnimator.setDuration(900L);
        bounceAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        bounceAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        bounceAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        // The view takes no focus or clicks and is hidden from accessibility services.
        setFocusable(false);
        setClickable(false);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    public final void restartAnimation() {
        // Cancelling and resetting first makes every start begin from the lower rest position, not
        // mid-swing; while detached it only resets, and onAttachedToWindow calls this again.
        bounceAnimator.cancel();
        arrowImage.setTranslationY(bounceDistance);
        if (animationEnabled && isAttachedToWindow()) {
            bounceAnimator.start();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAnimation();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stops the infinite animator once the view leaves the window and restores the
        // constructor's starting offset.
        bounceAnimator.cancel();
        arrowImage.setTranslationY(bounceDistance);
        super.onDetachedFromWindow();
    }
}
