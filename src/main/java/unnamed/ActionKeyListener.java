package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;

/**
 * D-pad on the search panel's clear and delete buttons: left from clear stays; right from delete
 * moves to the tabs, folding the keyboard away, when there are results, and stays otherwise.
 */
public final class ActionKeyListener implements View.OnKeyListener {
    public final boolean isBackspace;
    public final NativeMovieSearchActivity activity;

    public ActionKeyListener(boolean isBackspace, NativeMovieSearchActivity activity) {
        this.isBackspace = isBackspace;
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            return !this.isBackspace;
        }
        if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT || !this.isBackspace) {
            return false;
        }
        if (this.activity.canShowTabs()) {
            this.activity.collapseKeyboard();
            NativeMovieSearchActivity.focusTabDefault(this.activity, null, 3);
        }
        return true;
    }
}
