package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;

import com.tencent.mmkv.MMKV;

/**
 * Home screen callbacks by kind. 0: LibraryChangeBus reports a new change version for this
 * library; home reloads in the background once it is newer than the one seen. 1: the settings
 * overlay found an update (the user asked), 2: the automatic check did; either queues the
 * update prompt, the automatic check only for a version the user hasn't ignored.
 */
public final class HomeActivityCallback implements Transform, UpdateCallback {
    public final NativeMovieHomeActivity activity;
    public final int kind;

    public HomeActivityCallback(NativeMovieHomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        NativeMovieHomeActivity activity = this.activity;
        if (this.kind == 0) {
            long version = ((Number) value).longValue();
            activity.runOnUiThread(() -> {
                if (!activity.isFinishing() && !activity.isDestroyed() && version > activity.libraryVersion) {
                    activity.libraryVersion = version;
                    NativeMovieHomeActivity.requestHomeLoad(activity, 12);
                }
            });
        } else if (this.kind == 1 || !MMKV.c().containsKey(((UpdateInfo) value).key)) {
            activity.requestUpdatePrompt((UpdateInfo) value, false, this.kind == 1);
        }
        return Unit2.INSTANCE;
    }

    @Override
    public void onResult(UpdateResult result) {
        if (result.status == 1 && result.info != null) {
            invoke(result.info);
        }
    }
}
