// Stand-in for androidx.media3.exoplayer.ExoPlayer, the player interface; the app's player core
// (unnamed.EnginePlayer) implements it, and the app keeps players under this type.
package androidx.media3.exoplayer;

import android.net.Uri;

import unnamed.PlayerListener;
import unnamed.SettingsCallback;

public interface ExoPlayer extends SettingsCallback {
    void addListener(PlayerListener listener);

    void removeListener(PlayerListener listener);

    void setMediaUri(Uri uri);

    void prepare();

    void setPlayWhenReady(boolean playWhenReady);

    void seekTo(long positionMs);

    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
    int getPlaybackState();

    long getPosition();

    void stop();

    void release();
}
