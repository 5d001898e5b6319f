/*
 * Static pass-throughs to a View's window-insets calls: dispatching insets down the hierarchy,
 * applying them to the view itself, and requesting a new insets pass.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static WindowInsets dispatchInsets(final View view, final WindowInsets insets) {
        // Read only for its effect of loading InsetsFlags' static state.
        int flags = InsetsFlags.value;
        return view.dispatchApplyWindowInsets(insets);
    }

    public static WindowInsets onApplyInsets(final View view, final WindowInsets insets) {
        return view.onApplyWindowInsets(insets);
    }

    public static void requestInsets(final View view) {
        view.requestApplyInsets();
    }
}
