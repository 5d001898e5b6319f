package unnamed;

import android.util.Log;

/** The {@link LogPlatform} used on a device: the logging library's own notices go to logcat. */
public final class AndroidLogPlatform extends LogPlatform {
    @Override
    public void printInfo(String message) {
        Log.i("X-LOG", message);
    }

    @Override
    public void printError(String message) {
        Log.e("X-LOG", message);
    }
}
