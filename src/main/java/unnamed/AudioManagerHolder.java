package unnamed;

import android.media.AudioManager;

/**
 * The system AudioManager, fetched once on a background thread (TaskRunnable2 kind 2) and read by
 * whoever waits for that fetch.
 */
public final class AudioManagerHolder {
    public static volatile AudioManager audioManager;

    private AudioManagerHolder() {
    }
}
