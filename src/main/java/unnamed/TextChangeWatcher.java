/*
 * Hides the version editor's error line and restores its normal frame on the first edit after a
 * validation error. The overlay's editorErrorShown flag decides whether an edit does anything, and
 * only afterTextChanged acts.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrevex.app.nativemovie.NativeMovieSettingsOverlay;

/** Clears the version editor's error (text and red frame) as soon as the user edits the text. */
public final class TextChangeWatcher implements TextWatcher {
    public final EditText editText;
    public final TextView errorView;
    public final NativeMovieSettingsOverlay overlay;

    public TextChangeWatcher(EditText editText, TextView errorView, NativeMovieSettingsOverlay overlay) {
        this.editText = editText;
        this.errorView = errorView;
        this.overlay = overlay;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the flag first means later keystrokes skip this block until the overlay shows
        // an error again.
        if (this.overlay.editorErrorShown) {
            this.overlay.editorErrorShown = false;
            // 4 is View.INVISIBLE, so the error line keeps its space and the editor does not move.
            this.errorView.setVisibility(4);
            this.editText.setBackground(this.overlay.editorBackground(this.editText.hasFocus(), false));
        }
    }
}
