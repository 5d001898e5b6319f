package unnamed;

import android.widget.PopupWindow;

/** Tells a MenuPopupHelper that the popup it built has closed, so its next show builds a new one. */
public final class PopupTouchListener implements PopupWindow.OnDismissListener {
    public final MenuPopupHelper helper;

    public PopupTouchListener(MenuPopupHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss() {
        helper.dismiss();
    }
}
