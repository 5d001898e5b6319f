package unnamed;

import android.view.View;
import android.widget.EditText;

import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;

/**
 * Clicks on the search screen, by kind. 0: the reopen button brings the keyboard panel back.
 * 1: the system keyboard button makes the keyword field focusable, focuses it with the cursor at
 * the end and opens the input method (SearchKeyboardTask kind 1, posted).
 */
public final class ClickListenerTwo implements View.OnClickListener {
    public final NativeMovieSearchActivity activity;
    public final int kind;

    public ClickListenerTwo(NativeMovieSearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        NativeMovieSearchActivity activity = this.activity;
        if (this.kind == 0) {
            activity.expandKeyboard();
            return;
        }
        EditText field = activity.keywordView;
        activity.keywordFocusRequested = true;
        field.setFocusable(true);
        field.setFocusableInTouchMode(true);
        field.setShowSoftInputOnFocus(true);
        field.setCursorVisible(true);
        field.requestFocus();
        field.setSelection(field.length());
        field.post(new SearchKeyboardTask(activity, 1));
    }
}
