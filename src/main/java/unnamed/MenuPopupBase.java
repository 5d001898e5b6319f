package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * A menu shown as a list in a PopupWindow (styled by styleAttr) at its anchor view. Picking an item
 * runs it through the menu (AttachTarget.performItemAction): an item with a submenu opens it
 * (openSubMenu), and the popup closes once the menu is closed. The settings apply at the next
 * show(); when the window closes, adapter and popupListener hear it.
 */
public abstract class MenuPopupBase implements ShowablePopup {
    public final Context context;
    public final int styleAttr;
    public AttachTarget menu;
    public View anchorView;
    public int gravity = Gravity.START;
    /** The popup covers its anchor instead of opening below it. */
    public boolean overlapAnchor;
    /** The window plays its show and hide animations; false shows and hides it at once. */
    public boolean transitionPopulated;
    public int horizontalOffset;
    public int verticalOffset;
    /** Where the window's transitions start, relative to the anchor; null for the anchor's bounds. */
    public Rect epicenterBounds;
    public Stateful adapter;
    public PopupWindow.OnDismissListener popupListener;
    public PopupWindow window;

    public MenuPopupBase(Context context, AttachTarget menu, View anchorView, int styleAttr) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.styleAttr = styleAttr;
    }

    public abstract void addMenu(AttachTarget menu);

    /** Shows subMenu, which the item in row opened. */
    public abstract void openSubMenu(AttachTarget subMenu, View row);

    public final void setPopupListener(PopupWindow.OnDismissListener popupListener) {
        this.popupListener = popupListener;
    }

    public final void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public final void setAdapter(Stateful adapter) {
        this.adapter = adapter;
    }

    public final void setOverlapAnchor(boolean overlapAnchor) {
        this.overlapAnchor = overlapAnchor;
    }

    public final void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public final void setTransitionPopulated(boolean transitionPopulated) {
        this.transitionPopulated = transitionPopulated;
    }

    public final void setHorizontalOffset(int horizontalOffset) {
        this.horizontalOffset = horizontalOffset;
    }

    public final void setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

    /** Makes list show the titles of shown's items; a click on one picks it. */
    public final void fill(PopupView list, AttachTarget shown) {
        ArrayList<CharSequence> titles = new ArrayList<>();
        for (MenuItemModel item : shown.items) {
            titles.add(item.item.getTitle());
        }
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, row, position, id) -> {
            MenuItemModel item = shown.items.get(position);
            if (shown.performItemAction(item, 0) && item.hasSubMenu()) {
                openSubMenu(item.subMenu, row);
            } else if (shown.closed) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        if (isShowing()) {
            return;
        }
        PopupView list = new PopupView(context);
        fill(list, menu);
        window = new PopupWindow(context, null, styleAttr);
        window.setContentView(list);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        if (Build.VERSION.SDK_INT >= 23) {
            window.setOverlapAnchor(overlapAnchor);
        }
        if (Build.VERSION.SDK_INT >= 29) {
            window.setEpicenterBounds(epicenterBounds);
        }
        if (!transitionPopulated) {
            window.setAnimationStyle(0);
        }
        window.setOnDismissListener(() -> {
            if (adapter != null) {
                adapter.onMenuClosed(menu);
            }
            if (popupListener != null) {
                popupListener.onDismiss();
            }
        });
        window.showAsDropDown(anchorView, horizontalOffset, verticalOffset, gravity);
    }

    @Override
    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }

    @Override
    public final boolean isShowing() {
        return window != null && window.isShowing();
    }

    @Override
    public final PopupView getListView() {
        return isShowing() ? (PopupView) window.getContentView() : null;
    }
}
