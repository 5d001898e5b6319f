/*
 * ScrollView that animates vertical scrolling with a ValueAnimator, limits targets to the range
 * its first child allows, and ignores scrolls caused by child focus changes. scrollAnimator holds
 * at most one animation: jumpToScrollY, animateScrollTo, resetScroll and detaching each cancel it
 * first. While requestChildFocus runs, nestedScrollDepth is above zero, so scrollTo and
 * requestChildRectangleOnScreen do nothing. applyAnimatedScroll writes through superScrollTo,
 * which bypasses that guard.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;

public final class SmoothScrollView extends ScrollView {
    public MovieActivityCallback scrollHelper;
    public ValueAnimator scrollAnimator;
    // While above zero, focus requests of children must not scroll this view.
    public int nestedScrollDepth = 0;

    public SmoothScrollView(Context context) {
        super(context);
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a real size change posts a DeferredCallback with the new width and height.
        if (w == oldw && h == oldh) return;
        post(new DeferredCallback(this, w, h, 0));
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling on detach keeps a running animator from updating a view that is no longer
        // attached.
        final ValueAnimator animator = scrollAnimator;
        if (animator != null) animator.cancel();
        scrollAnimator = null;
        super.onDetachedFromWindow();
    }

    public void jumpToScrollY(final int targetY) {
        final ValueAnimator animator = scrollAnimator;
        if (animator != null) animator.cancel();
        scrollAnimator = null;
        int maxScroll;
        final View child = super.getChildAt(0);
        // The range passed to coerceIn is 0 to max(child height minus view height, 0); a 1500 px
        // child in a 600 px view gives 0 to 900, and a child shorter than the view gives 0 to 0.
        maxScroll = (child != null ? child.getHeight() : 0) - super.getHeight();
        if (maxScroll < 0) maxScroll = 0;
        super.scrollTo(0, MediaUtils.coerceIn(targetY, 0, maxScroll));
    }

    /** Stops a running scroll animation where it is. */
    public void resetScroll() {
        final ValueAnimator animator = scrollAnimator;
        if (animator != null) animator.cancel();
        scrollAnimator = null;
    }

    public void animateScrollTo(final int targetY) {
        ValueAnimator animator = scrollAnimator;
        if (animator != null) {
            animator.cancel();
        }
        animator = null;
        scrollAnimator = animator;
        final View child = super.getChildAt(0);
        final int maxScroll = ((child != null ? child.getHeight() : 0) - super.getHeight());
        int target = MediaUtils.coerceIn(targetY, 0, (maxScroll < 0 ? 0 : maxScroll));
        // No animator is started when the bounded target equals the current scroll position.
        if (target == super.getScrollY()) return;
        animator = ValueAnimator.ofInt(super.getScrollY(), target);
        final int delta = Math.abs(target - super.getScrollY());
        // Duration grows with distance and is capped: 500 px gives 60 + 120 = 180 ms, and 1200 px
        // gives 144 + 120 = 264, limited to 260 ms.
        long duration = (long) (delta * 0.12f) + 120L;
        if (!(duration <= 260L)) duration = 260L;
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator(1.6f));
        animator.addUpdateListener(new ScrollUpdateListener(this, 0));
        animator.addListener(new HideAnimatorListener(1, this));
        scrollAnimator = animator;
        animator.start();
    }

    public void scrollToView(final View target) {
        // getClass() throws NullPointerException for a null view.
        target.getClass();
        if (!target.isAttachedToWindow()) return;
        final int viewHeight = super.getHeight();
        // Before layout the height is 0, so there is nothing to center against.
        if (viewHeight <= 0) return;
        final Rect rect = new Rect();
        target.getDrawingRect(rect);
        super.offsetDescendantRectToMyCoords(target, rect);
        final View child = super.getChildAt(0);
        final int maxScroll = (child != null ? child.getHeight() : 0) - super.getHeight();
        // Aims to center the target: with rect top 1000 and bottom 1200 in this view's coordinates
        // and height 600, the target is 1100 - 300 = 800 before bounding.
        this.animateScrollTo(MediaUtils.coerceIn((rect.top + rect.bottom) / 2 - viewHeight / 2, 0, (int)(maxScroll < 0 ? 0 : maxScroll)));
    }

    @Override
    public void requestChildFocus(final View child, final View focused) {
        child.getClass();
        // Counting rather than flagging allows nested calls, and the finally block keeps the count
        // balanced even if the superclass call throws.
        ++nestedScrollDepth;
        try {
            super.requestChildFocus(child, focused);
        } finally {
            --nestedScrollDepth;
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(final View child, final Rect rect, final boolean immediate) {
        child.getClass();
        rect.getClass();
        // Returning false while focus is being handled stops the superclass from scrolling to
        // reveal the child.
        return nestedScrollDepth > 0 ? false : super.requestChildRectangleOnScreen(child, rect, immediate);
    }

    @Override
    public void scrollTo(final int x, final int y) {
        if (nestedScrollDepth > 0) return;
        super.scrollTo(x, y);
    }

    public static void applyAnimatedScroll(final SmoothScrollView scrollView, final ValueAnimator animator) {
        animator.getClass();
        // The animator was built with ofInt, so its animated value is an Integer.
        scrollView.superScrollTo(0, (int)animator.getAnimatedValue());
    }

    // Scrolls without the focus guard of scrollTo.
    private void superScrollTo(final int x, final int y) {
        super.scrollTo(x, y);
    }
}
