package unnamed;

import android.view.Window;

/** System bars on API 23 to 25: as before 23 for what the app asks (the light status bar came in 23). */
public class Api23WindowInsets extends LegacyWindowInsets {
    public Api23WindowInsets(Window window, Object keyboard) {
        super(window, keyboard);
    }
}
