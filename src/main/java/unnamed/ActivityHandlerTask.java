package unnamed;

import android.content.Context;
import android.media.AudioManager;

import com.lorrevex.app.nativevideo.NativeVideoPlayerActivity;

/**
 * The player screen's timed tasks, by kind: 1 hides the exit toast, 2 reports the volume after a
 * volume key, 3 hides the seek hint, 4 hides the controls (auto-hide), 5 ends the status
 * countdown, 6 is the menu key's long press, which asks for hardware video decoding.
 */
public final class ActivityHandlerTask implements Runnable {
    public final NativeVideoPlayerActivity activity;
    public final int kind;

    public ActivityHandlerTask(NativeVideoPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        NativeVideoPlayerActivity activity = this.activity;
        switch (kind) {
            case 1:
                activity.exitToastHider = null;
                activity.exitToast.setVisibility(8);
                return;
            case 2: {
                // Stream 3 is STREAM_MUSIC; the volume goes out as a percentage of its maximum.
                AudioManager manager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                int max = manager != null ? manager.getStreamMaxVolume(3) : 0;
                if (max > 0) {
                    ActivityLauncher.sendVolume(manager.getStreamVolume(3) * 100 / max);
                }
                return;
            }
            case 3:
                activity.seekHintHider = null;
                activity.seekHintView.setVisibility(8);
                return;
            case 4:
                NativeVideoPlayerActivity.reduceState(activity, ControlsToggleEvent.INSTANCE);
                return;
            case 5:
                NativeVideoPlayerActivity.reduceState(activity, MenuToggleEvent.INSTANCE);
                return;
            case 6:
                activity.longPressFired = true;
                activity.handleEffect(HardwareRequestCommand.INSTANCE);
                return;
            default:
                throw new IllegalStateException("unknown player task " + kind);
        }
    }
}
