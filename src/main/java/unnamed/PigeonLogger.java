package unnamed;

import android.util.Log;

/**
 * The IPC library's error log, under the tag Pigeon.
 */
public final class PigeonLogger {
    public static void log(String message) {
        Log.e("Pigeon", message);
    }
}
