package unnamed;

import android.os.Build;

/**
 * Media helpers shared by the extractors.
 */
public final class MediaUtil {
    /** Device, model, maker and SDK level, e.g. "walleye, Pixel 2, Google, 28", for log lines. */
    public static final String DEVICE_INFO = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private MediaUtil() {
    }
}
