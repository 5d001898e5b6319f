package unnamed;

import android.hardware.display.DisplayManager;

/**
 * Forwards changes of the default display to a53; added and removed displays are ignored.
 */
public final class DisplayChangeListener implements DisplayManager.DisplayListener {
    
    public final a53 callback;
    public final DisplayManager displayManager;
    
    public DisplayChangeListener(a53 callback, DisplayManager displayManager) {
        this.callback = callback;
        this.displayManager = displayManager;
    }
    
    @Override
    public final void onDisplayAdded(int displayId) {
    }
    
    @Override
    public final void onDisplayRemoved(int displayId) {
    }
    
    @Override
    public final void onDisplayChanged(int displayId) {
        // Only the default display (id 0) is tracked.
        if (displayId == 0) {
            // The Display is fetched again on each change, so the callback sees its current state.
            a53.a(callback, displayManager.getDisplay(0));
        }
    }
}
