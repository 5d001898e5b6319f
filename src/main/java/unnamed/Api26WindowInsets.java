package unnamed;

import android.view.Window;

/** System bars on API 26 to 29: as on 23 for what the app asks (the light navigation bar came in 26). */
public class Api26WindowInsets extends Api23WindowInsets {
    public Api26WindowInsets(Window window, Object keyboard) {
        super(window, keyboard);
    }
}
