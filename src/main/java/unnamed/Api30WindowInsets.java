/*
 * Drives the system bars through the window's WindowInsetsController from API 30. hideSystemBars
 * hides the status and navigation bars together, and setImmersiveBehavior lets a swipe show them
 * briefly.
 */
package unnamed;

import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

/** System bars through the window's WindowInsetsController, from API 30. */
public class Api30WindowInsets extends WindowInsetsImpl {
    public Api30WindowInsets(Window window, Object keyboard) {
        super(window, keyboard);
    }

    @Override
    public void hideSystemBars() {
        window.getInsetsController().hide(WindowInsets.Type.systemBars());
    }

    @Override
    public void setImmersiveBehavior() {
        window.getInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
