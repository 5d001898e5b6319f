package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;
import com.lorrevex.app.nativemovie.NativeMovieSettingsOverlay;

/**
 * The input method's action key on a text field. Search screen (built with the activity): the
 * search action, or Enter, closes the system keyboard and puts focus on the system keyboard
 * button; the search itself already runs as the text changes. Settings overlay (built with the
 * field and its confirm button): the Done action, or Enter, hides the input method and presses the
 * confirm button.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final NativeMovieSearchActivity activity;
    public final EditText field;
    public final View confirmButton;

    public EditorActionListener(NativeMovieSearchActivity activity) {
        this.activity = activity;
        this.field = null;
        this.confirmButton = null;
    }

    public EditorActionListener(EditText field, View confirmButton, NativeMovieSettingsOverlay overlay) {
        this.activity = null;
        this.field = field;
        this.confirmButton = confirmButton;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
        if (this.activity != null) {
            if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
                return false;
            }
            this.activity.closeKeyboard(true);
            return true;
        }
        if (actionId != EditorInfo.IME_ACTION_DONE && !enter) {
            return false;
        }
        InputMethodManager manager = (InputMethodManager) this.field.getContext().getSystemService("input_method");
        manager.hideSoftInputFromWindow(this.field.getWindowToken(), 0);
        this.confirmButton.performClick();
        return true;
    }
}
