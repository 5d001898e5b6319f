package unnamed;

import android.os.Build;

/** Device facts the player logs: deviceInfo is "device, model, manufacturer, SDK level". */
public final class Util2 {
    public static final String deviceInfo = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;
    /** The value logged when nothing better is known about the device: its info line. */
    public static final String defaultValue = deviceInfo;
}
