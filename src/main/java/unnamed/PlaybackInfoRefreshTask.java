/*
 * Reposts itself through the activity's mainHandler, so the loop lasts until the dialog stops
 * showing or the dismiss listener removes the callback.
 */
package unnamed;

import android.app.Dialog;
import android.widget.LinearLayout;

import com.lorrevex.app.nativevideo.NativeVideoPlayerActivity;

/** Refreshes the open playback info dialog once a second with the engine's current figures. */
public final class PlaybackInfoRefreshTask implements Runnable {
    public final Dialog dialog;
    public final ValueHolder holder;
    public final NativeVideoPlayerActivity activity;
    public final LinearLayout videoColumn;
    public final LinearLayout audioColumn;

    public PlaybackInfoRefreshTask(Dialog dialog, ValueHolder holder, NativeVideoPlayerActivity activity,
            LinearLayout videoColumn, LinearLayout audioColumn) {
        this.dialog = dialog;
        this.holder = holder;
        this.activity = activity;
        this.videoColumn = videoColumn;
        this.audioColumn = audioColumn;
    }

    @Override
    public void run() {
        // Returning without reposting lets the chain of posts die out once the dialog is hidden.
        if (!dialog.isShowing()) {
            return;
        }
        // Updated first so that fillPlaybackInfo, which is handed the holder, sees this run's
        // figures.
        holder.value = NativeVideoPlayerActivity.currentPlaybackInfo();
        NativeVideoPlayerActivity.fillPlaybackInfo(videoColumn, audioColumn, activity, holder);
        activity.mainHandler.postDelayed(this, 1000L);
    }
}
