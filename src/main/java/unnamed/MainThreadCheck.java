package unnamed;

import android.os.Looper;

/**
 * Thread check of the image loader: a() fails unless it runs on the main thread.
 */
public final class MainThreadCheck {

    private MainThreadCheck() {
    }

    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }
}
