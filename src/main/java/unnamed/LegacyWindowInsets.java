/*
 * Hides the system bars and asks for sticky immersive mode by editing the decor view's system UI
 * visibility flags while keeping flags already set.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/** System bars through the decor view's system UI flags, before API 23. */
public class LegacyWindowInsets extends WindowInsetsImpl {
    public LegacyWindowInsets(Window window, Object keyboard) {
        super(window, keyboard);
    }

    @Override
    public void hideSystemBars() {
        View decor = window.getDecorView();
        // OR-ing keeps every flag the view already carries and adds only the status bar and
        // navigation bar hide bits.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void setImmersiveBehavior() {
        View decor = window.getDecorView();
        // Plain immersive is cleared before sticky is set, so only the sticky mode stays
        // requested.
        decor.setSystemUiVisibility((decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_IMMERSIVE)
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
