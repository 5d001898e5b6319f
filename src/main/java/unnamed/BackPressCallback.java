package unnamed;

import android.os.SystemClock;

import com.lorrevex.app.nativevideo.NativeVideoPlayerActivity;

/** Back on the player screen (kind 9): a back press for the screen's reducer, like the back key. */
public final class BackPressCallback extends OnBackPressedCallback {
    public final NativeVideoPlayerActivity activity;
    public final int kind;

    public BackPressCallback(NativeVideoPlayerActivity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 9:
                NativeVideoPlayerActivity.reduceState(activity,
                        new DpadEvent(KeyDirection.BACK, SystemClock.elapsedRealtime(), 0L, 0));
                return;
            default:
                throw new IllegalStateException("unknown back kind " + kind);
        }
    }
}
