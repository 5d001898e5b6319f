package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lorrevex.app.nativemovie.NativeMovieUpdateOverlay;

/**
 * Focus looks of the update prompt: kind 0 the changelog (its focus background), kind 1 a button
 * (white with dark text when focused, grey with white text otherwise).
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final NativeMovieUpdateOverlay overlay;
    public final int kind;

    public FocusChangeListener(NativeMovieUpdateOverlay overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (kind == 0) {
            view.setBackground(overlay.createFocusBackground(hasFocus));
            return;
        }
        TextView button = (TextView) view;
        button.setTextColor(hasFocus ? Color.BLACK : Color.WHITE);
        button.setBackground(NativeMovieUpdateOverlay.roundedBackground(overlay.scaler.dp(12),
                hasFocus ? Color.WHITE : Color.rgb(91, 91, 96)));
    }
}
