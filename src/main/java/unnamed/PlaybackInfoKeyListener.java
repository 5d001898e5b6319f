/*
 * Lets the D-pad up and down keys scroll the playback info dialog's scroll view.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.lorrevex.app.nativevideo.NativeVideoPlayerActivity;
import com.lorrevex.app.nativevideo.NativeVideoPlayerActivity$showPlaybackInfoDialog$scroll$1;

import java.util.List;

public final class PlaybackInfoKeyListener implements DialogInterface.OnKeyListener {
    public final NativeVideoPlayerActivity$showPlaybackInfoDialog$scroll$1 scrollView;
    public final NativeVideoPlayerActivity activity;

    public PlaybackInfoKeyListener(NativeVideoPlayerActivity$showPlaybackInfoDialog$scroll$1 nativeVideoPlayerActivity$showPlaybackInfoDialog$scroll$1, NativeVideoPlayerActivity nativeVideoPlayerActivity) {
        this.scrollView = nativeVideoPlayerActivity$showPlaybackInfoDialog$scroll$1;
        this.activity = nativeVideoPlayerActivity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        List list = NativeVideoPlayerActivity.PLAYBACK_SPEEDS;
        NativeVideoPlayerActivity nativeVideoPlayerActivity = this.activity;
        // DPAD_UP scrolls up, DPAD_DOWN scrolls down
        int i = keyCode != 19 ? keyCode != 20 ? 0 : 1 : -1;
        // Only key-down events (action 0) act, so one press scrolls once instead of on both down
        // and up.
        if (i != 0 && event.getAction() == 0) {
            NativeVideoPlayerActivity$showPlaybackInfoDialog$scroll$1 nativeVideoPlayerActivity$showPlaybackInfoDialog$scroll$1 = this.scrollView;
            // When the view cannot scroll any further that way, the method returns false and the
            // dialog handles the key as usual.
            if (nativeVideoPlayerActivity$showPlaybackInfoDialog$scroll$1.canScrollVertically(i)) {
                // Each press moves by 48 passed through the activity's dp helper; the sign of i
                // sets the direction, -1 for up and 1 for down.
                nativeVideoPlayerActivity$showPlaybackInfoDialog$scroll$1.smoothScrollBy(0, i * nativeVideoPlayerActivity.dp(48));
                return true;
            }
        }
        return false;
    }
}
