/*
 * Maps each bitmap config to its per-pixel byte size; a 100 x 100 RGB_565 bitmap thus takes 20000
 * bytes.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Bytes one pixel takes in each bitmap config.
 */
public final class BitmapSizes {

    private BitmapSizes() {
    }

    public static int bytesPerPixel(Bitmap.Config config) {
        // A null config counts as 4 bytes, the same as every config not listed below.
        if (config == null) {
            return 4;
        }
        switch (config) {
            case ALPHA_8:
                return 1;
            case RGB_565:
            case ARGB_4444:
                return 2;
            case RGBA_F16:
                return 8;
            default:
                return 4;
        }
    }
}
