/*
 * One Runnable covers several deferred search-screen actions, chosen by the action code given to
 * the constructor. Code 0 applies a pending tab selection. Code 1 restarts input on the keyword
 * field and shows the soft keyboard. Code 2 moves focus from the keyword field to the system
 * keyboard button. Any other code calls resetScrollIfTabsFocused.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;

public final class SearchKeyboardTask implements Runnable {
    public final int action;
    public final NativeMovieSearchActivity activity;

    public SearchKeyboardTask(NativeMovieSearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
        case 0: {
            SearchType pendingScrollTab = this.activity.pendingScrollTab;
            if (pendingScrollTab != null) {
                this.activity.selectTab(pendingScrollTab);
            }
            // Cleared whether or not a tab was pending, so a pending tab is applied at most once.
            this.activity.pendingScrollTab = null;
            return;
        }
        case 1: {
            // "input_method" is the Context.INPUT_METHOD_SERVICE name. restartInput runs before
            // showSoftInput so the keyboard binds to a restarted input session. The flag 1 is
            // SHOW_IMPLICIT.
            InputMethodManager manager = (InputMethodManager) this.activity.getSystemService("input_method");
            EditText keywordView = this.activity.keywordView;
            if (keywordView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("keywordView");
                throw null;
            }
            manager.restartInput(keywordView);
            EditText focusedKeywordView = this.activity.keywordView;
            if (focusedKeywordView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("keywordView");
                throw null;
            }
            manager.showSoftInput(focusedKeywordView, 1);
            return;
        }
        case 2: {
            // Does nothing once the activity is finishing or destroyed, or when the keyword field
            // no longer has focus. Otherwise the keyboard is hidden before focus moves to the
            // system keyboard button.
            if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                View keywordView = this.activity.keywordView;
                if (keywordView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("keywordView");
                    throw null;
                }
                if (keywordView.hasFocus()) {
                    this.activity.hideKeyboardInput();
                    View systemKeyboardButton = this.activity.systemKeyboardButton;
                    if (systemKeyboardButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("systemKeyboardButton");
                        throw null;
                    }
                    systemKeyboardButton.requestFocus();
                }
            }
            return;
        }
        default:
            this.activity.resetScrollIfTabsFocused();
            return;
        }
    }
}
