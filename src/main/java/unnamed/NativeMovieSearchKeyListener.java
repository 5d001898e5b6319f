/*
 * Handles key events on the search screen in one of two modes fixed at construction. Mode 0 closes
 * the keyboard on Back. Any other mode handles the D-pad. Up returns focus to the last focused
 * view, or else to the first key button. Down and left are consumed with no action. Right
 * collapses the keyboard and focuses the tabs when canShowTabs allows.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;

public final class NativeMovieSearchKeyListener implements View.OnKeyListener {

    public final int mode;
    public final NativeMovieSearchActivity activity;

    public NativeMovieSearchKeyListener(NativeMovieSearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keycode, KeyEvent event) {
        int mode = this.mode;
        boolean handled = true;
        NativeMovieSearchActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // Action 0 is ACTION_DOWN and keycode 4 is KEYCODE_BACK; key-up events and every
                // other key return false.
                if (event.getAction() != 0 || keycode != 4) {
                    return false;
                }

                activity.closeKeyboard(true);
                break;
            }

            default: {
                if (event.getAction() != 0) {
                    return false;
                }

                // Keycodes 19 to 22 are D-pad up, down, left and right, and any other key returns
                // false. These four always return true, even when nothing changes, for example up
                // with a null firstKeyButton.
                switch (keycode) {
                    case 19:
                        TextView keyLeft2 = activity.firstKeyButton;
                        if (keyLeft2 == null) {
                            break;
                        }

                        View target = (View) activity.textCache.lastFocused;
                        if (target == null) {
                            target = keyLeft2;
                        }
                        // If the remembered view cannot take focus, fall back to firstKeyButton,
                        // unless that button was already the target.
                        if (!NativeMovieSearchActivity.requestFocusIfPossible(target) && target != keyLeft2) {
                            NativeMovieSearchActivity.requestFocusIfPossible(keyLeft2);
                        }

                        break;
                    case 20:
                    case 21:
                        break;
                    case 22:
                        if (!activity.canShowTabs()) {
                            break;
                        }

                        activity.collapseKeyboard();
                        NativeMovieSearchActivity.focusTabDefault(activity, null, 3);
                        break;
                    default:
                        return false;
                }

                break;
            }
        }

        return handled;
    }
}
