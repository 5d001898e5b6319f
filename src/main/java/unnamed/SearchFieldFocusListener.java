/*
 * Focus listener that restyles a settings overlay view. Mode 0 treats the view as a TextView and
 * swaps its text and background colours. Any other mode treats it as an EditText, asks the overlay
 * for its background, and hides the keyboard when focus is lost. The view must match the mode or
 * the cast fails.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrevex.app.nativemovie.NativeMovieSettingsOverlay;

import java.util.Set;

public final class SearchFieldFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final NativeMovieSettingsOverlay overlay;

    public SearchFieldFocusListener(NativeMovieSettingsOverlay nativeMovieSettingsOverlay, int i) {
        this.mode = i;
        this.overlay = nativeMovieSettingsOverlay;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int currentMode = this.mode;
        NativeMovieSettingsOverlay nativeMovieSettingsOverlay = this.overlay;
        switch (currentMode) {
            case 0:
                Set set = NativeMovieSettingsOverlay.CODES;
                view.getClass();
                TextView textView = (TextView) view;
                // Focused gives black text on an opaque white rounded background, and unfocused
                // gives white text on white at alpha 77 of 255, with 12 dp corners in both cases.
                textView.setTextColor(hasFocus ? -16777216 : -1);
                textView.setBackground(DrawableUtils.roundedRect(nativeMovieSettingsOverlay.scaler.dp((Integer) 12), hasFocus ? -1 : Color.argb(77, 255, 255, 255)));
                break;
            default:
                Set set2 = NativeMovieSettingsOverlay.CODES;
                view.getClass();
                EditText editText = (EditText) view;
                // The background also depends on whether the overlay currently shows an editor
                // error.
                editText.setBackground(nativeMovieSettingsOverlay.editorBackground(hasFocus, nativeMovieSettingsOverlay.editorErrorShown));
                if (!hasFocus) {
                    nativeMovieSettingsOverlay.hideKeyboard(editText);
                }
                break;
        }
    }
}
