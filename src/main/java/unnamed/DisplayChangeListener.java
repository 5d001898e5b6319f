package unnamed;

import android.hardware.display.DisplayManager;

/**
 * Forwards changes of the default display to VideoFrameReleaseHelper; added and removed displays are ignored.
 */
public final class DisplayChangeListener implements DisplayManager.DisplayListener {
    
    public final VideoFrameReleaseHelper callback;
    public final DisplayManager displayManager;
    
    public DisplayChangeListener(VideoFrameReleaseHelper callback, DisplayManager displayManager) {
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
            VideoFrameReleaseHelper.a(callback, displayManager.getDisplay(0));
        }
    }
}
