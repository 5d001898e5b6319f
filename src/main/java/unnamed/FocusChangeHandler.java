package unnamed;

import android.graphics.Color;
import android.view.View;

import com.lorrevex.app.nativemovie.NativeMovieDetailButton;
import com.lorrevex.app.nativemovie.NativeMovieTrackTriggerView;

/**
 * Focus looks by kind. 1: a detail button takes its focused (busy-coloured) background and grows
 * to 105%. 4: a search card animates its focused look and,
 * on focus, reports its index. 6: a track pill gets a faint white fill
 * while focused.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 1: {
                NativeMovieDetailButton button = (NativeMovieDetailButton) this.target;
                button.setBackground(button.createBackground(hasFocus));
                float scale = hasFocus ? 1.05f : 1.0f;
                button.animate().scaleX(scale).scaleY(scale).setDuration(120L).start();
                return;
            }
            case 4: {
                NativeMovieCardHolder holder = (NativeMovieCardHolder) this.target;
                holder.cardView.setFocusState(hasFocus, true);
                if (hasFocus) {
                    holder.leftFocusRequester.invoke(holder.focusedPosition);
                }
                return;
            }
            default: {
                NativeMovieTrackTriggerView trigger = (NativeMovieTrackTriggerView) this.target;
                trigger.setBackground(DrawableUtils.roundedRect(trigger.scaler.dp(12), hasFocus ? Color.argb(38, 255, 255, 255) : 0));
            }
        }
    }
}
