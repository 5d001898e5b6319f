package unnamed;

import android.app.ActionBar;

/**
 * The window's action bar as a screen hides it: hiddenByApp records that the app hid it, and
 * updateVisibility shows or hides the platform bar.
 */
public final class ActionBarCompat {
    public final ActionBar actionBar;
    public boolean hiddenByApp;

    public ActionBarCompat(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void updateVisibility(boolean visible) {
        if (visible) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }
}
