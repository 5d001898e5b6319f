package unnamed;

import android.graphics.Color;
import android.view.View;

import com.lorrevex.app.nativemovie.ActorActivity;

/** The actor page's credit row: its portrait border turns white while the row has focus. */
public final class CreditFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final ActorActivity activity;

    public CreditFocusListener(int kind, ActorActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.activity.focusBorder.setStroke(this.activity.metrics.dp(2), hasFocus ? Color.WHITE : Color.argb(77, 255, 255, 255));
    }
}
