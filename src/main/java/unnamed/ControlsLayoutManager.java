package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out a player control view's parts and shows and hides them: any click restarts the
 * auto-hide countdown; the overflow buttons slide the extra controls in and out; when the
 * container gets too small for the bar's buttons (LayoutChangeDispatcher) it switches to the
 * compact layout, which drops the secondary row (ScrollLayoutRunnable).
 */
public final class ControlsLayoutManager {
    public final View container;
    public final Runnable hideAction;
    public final long hideDelayMs;
    public final ValueAnimator overflowShowAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    public final ValueAnimator overflowHideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
    public View primaryView;
    public View leadingView;
    public View trailingView;
    public View secondaryView;
    public boolean compactMode;

    public ControlsLayoutManager(View container, Runnable hideAction, long hideDelayMs) {
        this.container = container;
        this.hideAction = hideAction;
        this.hideDelayMs = hideDelayMs;
    }

    public void resetHideCallbacks() {
        this.container.removeCallbacks(this.hideAction);
        this.container.postDelayed(this.hideAction, this.hideDelayMs);
    }

    /** A view's width with its horizontal margins; 0 without a view. */
    public static int widthWithMargins(View view) {
        if (view == null) {
            return 0;
        }
        int width = view.getWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            width += margins.leftMargin + margins.rightMargin;
        }
        return width;
    }
}
