/*
 * Creates and configures a menu popup on demand and shows it at an optional offset. getPopup
 * builds the popup once, choosing a cascading or standard variant from the display's smallest
 * dimension, and copies the current anchor, adapter, overlap flag and gravity into it. show goes
 * through getPopup, while dismiss drops the cached popup so that the next show builds a fresh one
 * with the current settings.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cloud.lazycat.app.movie.tv.R;

public class MenuPopupHelper {
    public final Context context;
    public final AttachTarget menu;
    public final boolean overflowOnly;
    public final int menuStyleAttr;
    public View anchorView;

    public MenuPopupBase popup;

    public PopupWindow.OnDismissListener dismissListener;

    /**
     * Created with this helper and handed to each popup that is built, so every popup reports to
     * the same listener.
     */
    public final PopupTouchListener touchListener = new PopupTouchListener(this);

    /**
     * Like adapter, overlapAnchor and anchorView, this is read only when a popup is built, so a
     * change made while a popup is cached takes effect after dismiss.
     */
    public int gravity = Gravity.START;

    public Stateful adapter;

    public boolean overlapAnchor;

    public MenuPopupHelper(Context context, AttachTarget menu, View anchorView, boolean overflowOnly,
                           int menuStyleAttr, int menuStyleRes) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.overflowOnly = overflowOnly;
        this.menuStyleAttr = menuStyleAttr;
    }

    public final MenuPopupBase getPopup() {
        if (popup == null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            // getRealSize includes system decorations, so the comparison uses the full display
            // size.
            display.getRealSize(point);

            int smallestWidth = Math.min(point.x, point.y);
            int minSmallestWidthCascading = context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width);
            Context context = this.context;
            MenuPopupBase standardMenuPopup;
            // Example: on a 1080x1920 display the smallest width is 1080 pixels, and the cascading
            // variant is used if that is at least the dimension resource's pixel size.
            if (smallestWidth >= minSmallestWidthCascading) {
                // The cascading popup receives the menu only through addMenu below, while the
                // standard one also gets it in its constructor.
                standardMenuPopup = new CascadingPopup(context, this.anchorView, this.menuStyleAttr, this.overflowOnly);
            } else {
                standardMenuPopup = new StandardPopup(context, this.menu, this.anchorView, this.menuStyleAttr, this.overflowOnly);
            }

            standardMenuPopup.addMenu(menu);
            standardMenuPopup.setPopupListener(touchListener);
            standardMenuPopup.setAnchorView(anchorView);
            standardMenuPopup.setAdapter(adapter);
            standardMenuPopup.setOverlapAnchor(overlapAnchor);
            standardMenuPopup.setGravity(gravity);
            this.popup = standardMenuPopup;
            return standardMenuPopup;
        } else {
            return popup;
        }
    }

    public final boolean isShowing() {
        ShowablePopup current = this.popup;
        if (current != null) {
            return current.isShowing();
        } else {
            return false;
        }
    }

    public void dismiss() {
        // Clearing popup first makes isShowing report false afterwards and forces getPopup to
        // rebuild.
        this.popup = null;
        PopupWindow.OnDismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public final void show(int x, int y, boolean useOffsets, boolean transitionPopulated) {
        MenuPopupBase popup = getPopup();
        popup.setTransitionPopulated(transitionPopulated);
        if (useOffsets) {
            // With right gravity the popup is shifted left by the anchor's width
            if ((Gravity.getAbsoluteGravity(this.gravity, this.anchorView.getLayoutDirection()) & 7) == 5) {
                x -= anchorView.getWidth();
            }
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
            // Half of 48 dp in pixels: density 2.0 gives 48, so x 100 and y 200 produce epicenter
            // bounds (52, 152, 148, 248).
            int halfSize = (int) ((float) 48 * this.context.getResources().getDisplayMetrics().density / 2.0F);
            popup.epicenterBounds = new Rect(x - halfSize, y - halfSize, x + halfSize, y + halfSize);
        }
        popup.show();
    }
}
