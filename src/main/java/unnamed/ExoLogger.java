/*
 * Each method hands its arguments unchanged to android.util.Log; error and logError both log at
 * error level with the throwable.
 */
package unnamed;

import android.util.Log;

/** The media library's log calls, written through android.util.Log. */
public final class ExoLogger {
    private ExoLogger() {
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
