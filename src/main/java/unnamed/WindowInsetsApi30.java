package unnamed;

import android.view.WindowInsets;

public final class WindowInsetsApi30 extends WindowInsetsImpl {
    /**
     * Shared holder with empty state and no platform insets.
     */
    public static final WindowInsetsHolder CONSUMED_INSETS = WindowInsetsHolder.create(Logger2.empty(), (WindowInsets) null);

    public WindowInsetsApi30(WindowInsetsHolder windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    /**
     * Mask bits are converted with TypeMasks.toMask before the platform query, so callers pass
     * this library's type bits, not platform ones.
     */
    @Override
    public InsetsValue getInsets(int typeMask) {
        return InsetsValue.of(platformInsets.getInsets(TypeMasks.toMask(typeMask)));
    }

    @Override
    public InsetsValue getInsetsIgnoringVisibility(int typeMask) {
        return InsetsValue.of(platformInsets.getInsetsIgnoringVisibility(TypeMasks.toMask(typeMask)));
    }

    @Override
    public boolean isVisible(int typeMask) {
        return platformInsets.isVisible(TypeMasks.toMask(typeMask));
    }
}
