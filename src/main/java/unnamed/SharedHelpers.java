package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

/** Key dispatch of the app's activities. */
public final class SharedHelpers {
    /**
     * Hooks that see a key before the view hierarchy; the platform runs the views' unhandled-key
     * listeners itself, so none are run here.
     */
    public static boolean dispatchBeforeHierarchy(View decorView, KeyEvent event) {
        return false;
    }

    /** Dispatches the key the platform way, through the activity's own dispatch. */
    public static boolean dispatchKeyEvent(KeyDispatchComponent component, View decorView, Window.Callback callback, KeyEvent event) {
        return component != null && component.superDispatchKeyEvent(event);
    }
}
