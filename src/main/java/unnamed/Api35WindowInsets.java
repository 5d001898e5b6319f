package unnamed;

import android.view.Window;

/** System bars from API 35: as on 30 for what the app asks (35 changed only how light bars are read). */
public class Api35WindowInsets extends Api30WindowInsets {
    public Api35WindowInsets(Window window, Object keyboard) {
        super(window, keyboard);
    }
}
