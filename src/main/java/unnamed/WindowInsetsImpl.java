package unnamed;

import android.view.Window;

/**
 * Controls a window's system bars, in the way the platform version allows (see the Api* and
 * LegacyWindowInsets subclasses); the soft keyboard controller is kept for the keyboard's insets.
 */
public abstract class WindowInsetsImpl {
    public final Window window;
    public final Object keyboard;

    public WindowInsetsImpl(Window window, Object keyboard) {
        this.window = window;
        this.keyboard = keyboard;
    }

    /** Hides the status and navigation bars. */
    public abstract void hideSystemBars();

    /** Lets hidden bars come back for a while when the user swipes from an edge. */
    public abstract void setImmersiveBehavior();
}
