package unnamed;

import android.view.KeyEvent;
import android.view.View;

/** A button's confirm keys (centre, Enter, keypad Enter) click it when released. */
public final class KeyEventHandler implements View.OnKeyListener {
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            view.performClick();
        }
        return true;
    }
}
