/*
 * Wraps a platform WindowInsets and forwards each query, first converting the caller's type mask
 * through TypeMasks.toMask.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsApi30 {
    /**
     * Shared constant for the platform's already-consumed insets.
     */
    public static final WindowInsets CONSUMED_INSETS = WindowInsets.CONSUMED;
    public final WindowInsets platformInsets;

    public WindowInsetsApi30(WindowInsets windowInsets) {
        this.platformInsets = windowInsets;
    }

    public Insets getInsets(int typeMask) {
        return platformInsets.getInsets(TypeMasks.toMask(typeMask));
    }

    public Insets getInsetsIgnoringVisibility(int typeMask) {
        return platformInsets.getInsetsIgnoringVisibility(TypeMasks.toMask(typeMask));
    }

    public boolean isVisible(int typeMask) {
        return platformInsets.isVisible(TypeMasks.toMask(typeMask));
    }
}
