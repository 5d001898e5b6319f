package unnamed;

import android.view.View;
import android.widget.TextView;

import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;

/**
 * Focus on the search keyboard panel, by kind: 0 a letter or digit key, 1 the system keyboard
 * button, 2 the clear and delete buttons. Focus arriving while the system keyboard was asked for
 * closes it. A key takes a white fill with dark text while focused; keys and the two buttons are
 * remembered (textCache) as the place focus returns to in the panel.
 */
public final class TabFocusListener implements View.OnFocusChangeListener {
    public final NativeMovieSearchActivity activity;
    public final int kind;

    public TabFocusListener(NativeMovieSearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        NativeMovieSearchActivity activity = this.activity;
        if (this.kind == 0) {
            TextView key = (TextView) view;
            key.setBackground(DrawableUtils.roundedRect(activity.metrics.dp(16), hasFocus ? -1 : 0));
            // Dark text on the white fill, white otherwise.
            key.setTextColor(hasFocus ? 0xFF101114 : -1);
        }
        if (!hasFocus) {
            return;
        }
        if (activity.keywordFocusRequested) {
            activity.closeKeyboard(false);
        }
        if (this.kind != 1) {
            activity.textCache.lastFocused = view;
        }
    }
}
