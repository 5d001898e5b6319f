/*
 * A single layout-change listener whose kind decides which target it casts and how it reacts.
 * Kinds 0 and 4 act only when the size changed: 0 posts a task for a carousel layout manager, and
 * 4 repositions a player control view's popup while it is showing. Kinds 1 and 2 uniformly scale
 * an activity's design canvas to fit the new bounds; 1 also rescales the login background's corner
 * radius. Kind 3 grows a navigation bar item's inner view. Any other kind recomputes a controls
 * layout's compact mode and posts layout tasks.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.media3.ui.PlayerControlView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.navigation.NavigationBarItemView;
import com.lorrevex.app.activity.HportalLoginActivity;
import com.lorrevex.app.activity.MovieLaunchActivity;

public final class LayoutChangeDispatcher implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.kind) {
            case 0:
                CarouselLayoutManager this$0 = (CarouselLayoutManager) this.target;
                // A pure move that keeps width and height leaves nothing to do.
                if (i3 - i != i7 - i5 || i4 - i2 != i8 - i6) {
                    view.post(new ObfuscatedRunnableTask(8, this$0));
                    return;
                }
                return;
            case 1:
                HportalLoginActivity loginBridge = (HportalLoginActivity) this.target;
                View view2 = loginBridge.designCanvas;
                // Every read of designCanvas is checked, because the field may be unset. An unset
                // field is reported through throwUninitializedPropertyAccessException and the code
                // never goes on to use it.
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("designCanvas");
                    throw null;
                }
                int width = view2.getWidth();
                View view3 = loginBridge.designCanvas;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("designCanvas");
                    throw null;
                }
                int height = view3.getHeight();
                int i9 = i3 - i;
                int i10 = i4 - i2;
                // scale the fixed-size canvas around its centre so it fits the new bounds
                if (width > 0 && height > 0 && i9 > 0 && i10 > 0) {
                    float f7 = width;
                    float f8 = height;
                    // The smaller ratio keeps the whole canvas inside the bounds, and the positive
                    // checks keep both ratios finite. For example, a 1080x1920 canvas in 540x1200
                    // bounds gives min(0.5, 0.625) = 0.5. A zero size on either side leaves the
                    // canvas untouched.
                    float min = Math.min(i9 / f7, i10 / f8);
                    View view4 = loginBridge.designCanvas;
                    if (view4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("designCanvas");
                        throw null;
                    }
                    // Pivoting at the centre makes scaling shrink or grow the canvas about its
                    // middle rather than its top-left corner.
                    view4.setPivotX(f7 / 2.0f);
                    View view5 = loginBridge.designCanvas;
                    if (view5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("designCanvas");
                        throw null;
                    }
                    view5.setPivotY(f8 / 2.0f);
                    View view6 = loginBridge.designCanvas;
                    if (view6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("designCanvas");
                        throw null;
                    }
                    view6.setScaleX(min);
                    View view7 = loginBridge.designCanvas;
                    if (view7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("designCanvas");
                        throw null;
                    }
                    view7.setScaleY(min);
                    GradientDrawable gradientDrawable = loginBridge.loginBackground;
                    if (gradientDrawable == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loginBackground");
                        throw null;
                    }
                    // The radius is 24 density-independent pixels times density times the same
                    // scale. With density 2 and scale 0.5 it is 24 pixels.
                    gradientDrawable.setCornerRadius(loginBridge.getResources().getDisplayMetrics().density * 24.0f * min);
                    return;
                }
                return;
            case 2:
                MovieLaunchActivity this$02 = (MovieLaunchActivity) this.target;
                View view8 = this$02.designCanvas;
                if (view8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("designCanvas");
                    throw null;
                }
                int width2 = view8.getWidth();
                View view9 = this$02.designCanvas;
                if (view9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("designCanvas");
                    throw null;
                }
                int height2 = view9.getHeight();
                int i11 = i3 - i;
                int i12 = i4 - i2;
                // Same fit-to-bounds scaling as kind 1, without a background radius to adjust.
                if (width2 > 0 && height2 > 0 && i11 > 0 && i12 > 0) {
                    float f9 = width2;
                    float f10 = height2;
                    float min2 = Math.min(i11 / f9, i12 / f10);
                    View view10 = this$02.designCanvas;
                    if (view10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("designCanvas");
                        throw null;
                    }
                    view10.setPivotX(f9 / 2.0f);
                    View view11 = this$02.designCanvas;
                    if (view11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("designCanvas");
                        throw null;
                    }
                    view11.setPivotY(f10 / 2.0f);
                    View view12 = this$02.designCanvas;
                    if (view12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("designCanvas");
                        throw null;
                    }
                    view12.setScaleX(min2);
                    View view13 = this$02.designCanvas;
                    if (view13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("designCanvas");
                        throw null;
                    }
                    view13.setScaleY(min2);
                    return;
                }
                return;
            case 3:
                NavigationBarItemView this$03 = (NavigationBarItemView) this.target;
                View this$1 = this$03.A;
                View anchorView = this$03.C;
                // Visibility 0 is View.VISIBLE. The badge is re-bounded and re-anchored only while
                // that view is shown and a badge exists.
                if (anchorView.getVisibility() == 0) {
                    ItemBadge badge = this$03.j0;
                    if (badge != null) {
                        Rect rect = new Rect();
                        anchorView.getDrawingRect(rect);
                        badge.setBounds(rect);
                        badge.anchorTo(anchorView, null);
                    }
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this$03.z.getLayoutParams();
                // The new width and height are widened by the margins from that view's FrameLayout
                // params. For example, width 100 with margins 8 and 8 gives 116.
                int i13 = (i3 - i) + layoutParams.rightMargin + layoutParams.leftMargin;
                int i14 = (i4 - i2) + layoutParams.topMargin + layoutParams.bottomMargin;
                if (this$03.k0 == 1 && this$03.e0 == -2) {
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) this$1.getLayoutParams();
                    boolean changed = false;
                    if (this$03.e0 == -2 && this$1.getMeasuredWidth() != i13) {
                        // For example, i13 = 120, c0 = 200, measured width 300 and h0 = 20 give
                        // max(120, min(200, 260)) = 200.
                        layoutParams2.width = Math.max(i13, Math.min(this$03.c0, this$03.getMeasuredWidth() - (this$03.h0 * 2)));
                        changed = true;
                    }
                    // Height only grows here; a measured height at or above i14 is left alone.
                    if (this$1.getMeasuredHeight() < i14) {
                        layoutParams2.height = i14;
                        changed = true;
                    }
                    // setLayoutParams also requests a layout, so it is called only when a
                    // dimension actually changed.
                    if (changed) {
                        this$1.setLayoutParams(layoutParams2);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                PlayerControlView this$04 = (PlayerControlView) this.target;
                int i15 = this$04.A;
                PopupWindow popupWindow = this$04.z;
                // The popup's x offset puts its right edge i15 inside the control view's width.
                // The y offset lifts it by its own height plus i15 relative to the anchor. Passing
                // -1 for width and height keeps its current size.
                if ((i3 - i != i7 - i5 || i4 - i2 != i8 - i6) && popupWindow.isShowing()) {
                    this$04.u();
                    popupWindow.update(view, (this$04.getWidth() - popupWindow.getWidth()) - i15, (-popupWindow.getHeight()) - i15, -1, -1);
                    return;
                }
                return;
            default:
                ControlsLayoutManager this$05 = (ControlsLayoutManager) this.target;
                View container = this$05.container;
                // Space inside the container's padding is what the views must fit into to avoid
                // compact mode.
                int availableWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
                int availableHeight = container.getHeight() - container.getPaddingBottom() - container.getPaddingTop();
                View view14 = this$05.primaryView;
                int primaryWidth = ControlsLayoutManager.widthWithMargins(view14);
                int horizontalPadding;
                // A null primary view contributes no padding, and below no height either.
                if (view14 != null) {
                    int paddingLeft = view14.getPaddingLeft();
                    horizontalPadding = view14.getPaddingRight() + paddingLeft;
                } else {
                    horizontalPadding = 0;
                }
                int primaryContentWidth = primaryWidth - horizontalPadding;
                int primaryHeight;
                if (view14 == null) {
                    primaryHeight = 0;
                } else {
                    primaryHeight = view14.getHeight();
                    ViewGroup.LayoutParams primaryParams = view14.getLayoutParams();
                    if (primaryParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) primaryParams;
                        primaryHeight += margins.topMargin + margins.bottomMargin;
                    }
                }
                int verticalPadding;
                if (view14 != null) {
                    int paddingTop = view14.getPaddingTop();
                    verticalPadding = view14.getPaddingBottom() + paddingTop;
                } else {
                    verticalPadding = 0;
                }
                int primaryContentHeight = primaryHeight - verticalPadding;
                int leadingWidth = ControlsLayoutManager.widthWithMargins(this$05.leadingView);
                // The width needed is the larger of the primary content width and the leading and
                // trailing widths side by side.
                int requiredWidth = Math.max(primaryContentWidth, ControlsLayoutManager.widthWithMargins(this$05.trailingView) + leadingWidth);
                View secondaryView = this$05.secondaryView;
                int secondaryHeight;
                if (secondaryView == null) {
                    secondaryHeight = 0;
                } else {
                    secondaryHeight = secondaryView.getHeight();
                    ViewGroup.LayoutParams secondaryParams = secondaryView.getLayoutParams();
                    if (secondaryParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) secondaryParams;
                        secondaryHeight += margins.topMargin + margins.bottomMargin;
                    }
                }
                // fall back to the compact layout when the content no longer fits
                boolean compact;
                // Both tests are strict, so exactly filling the space counts as compact. For
                // example, secondary height 50 and primary content height 100 need more than 200
                // of available height.
                if (availableWidth > requiredWidth && availableHeight > secondaryHeight * 2 + primaryContentHeight) {
                    compact = false;
                } else {
                    compact = true;
                }
                // The task is posted only when the mode flips, so repeated layouts in the same
                // mode don't post it again.
                if (this$05.compactMode != compact) {
                    this$05.compactMode = compact;
                    view.post(new ScrollLayoutRunnable(this$05, 1));
                }
                boolean widthChanged = i3 - i != i7 - i5;
                // Outside compact mode a width change posts a second task; a height-only change
                // posts nothing.
                if (!this$05.compactMode && widthChanged) {
                    view.post(new ScrollLayoutRunnable(this$05, 2));
                    return;
                }
                return;
        }
    }
}
