package unnamed;

import android.view.WindowInsets;

/**
 * Turns this library's window-inset type bits into the platform's WindowInsets.Type mask: bit 1
 * status bars, 2 navigation bars, 4 caption bar, 8 keyboard, 16 system gestures, 32 mandatory
 * system gestures, 64 tappable element, 128 display cutout.
 */
public final class TypeMasks {
    public static int toMask(int typeMask) {
        int[] platformTypes = {
                WindowInsets.Type.statusBars(), WindowInsets.Type.navigationBars(), WindowInsets.Type.captionBar(),
                WindowInsets.Type.ime(), WindowInsets.Type.systemGestures(), WindowInsets.Type.mandatorySystemGestures(),
                WindowInsets.Type.tappableElement(), WindowInsets.Type.displayCutout()};
        int mask = 0;
        for (int i = 0; i < platformTypes.length; i++) {
            if ((typeMask & (1 << i)) != 0) {
                mask |= platformTypes[i];
            }
        }
        return mask;
    }
}
