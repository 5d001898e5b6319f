/*
 * Each dialog gets its own listener holding that dialog and its refresh task, pairing with
 * PlaybackInfoRefreshTask.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import com.lorrevex.app.nativevideo.NativeVideoPlayerActivity;

/** Stops the info dialog's refresh when it closes and forgets the dialog, so another can open. */
public final class PlaybackInfoDismissListener implements DialogInterface.OnDismissListener {
    public final NativeVideoPlayerActivity activity;
    public final PlaybackInfoRefreshTask refreshTask;
    public final Dialog dialog;

    public PlaybackInfoDismissListener(NativeVideoPlayerActivity activity, PlaybackInfoRefreshTask refreshTask,
            Dialog dialog) {
        this.activity = activity;
        this.refreshTask = refreshTask;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dismissed) {
        // Cancels the pending repost, so the task does not run once more before its isShowing
        // check stops it.
        activity.mainHandler.removeCallbacks(refreshTask);
        // Compared by identity so that a late dismiss leaves a newer dialog's reference in place.
        if (activity.playbackInfoDialog == dialog) {
            activity.playbackInfoDialog = null;
        }
    }
}
