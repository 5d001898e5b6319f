package unnamed;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.nativemovie.NativeMovieDetailActivity;

import java.util.List;

/**
 * Opens the player from the detail page once the playlist's subtitles are attached
 * (LoadRepositoryTask 1): the playable items, starting at the page's play target. Dropped when a
 * newer start or refresh was requested; a failure or nothing playable shows a toast.
 */
public final class DetailResultTask implements Runnable {
    public final NativeMovieDetailActivity activity;
    public final Object result;
    public final int token;

    public DetailResultTask(NativeMovieDetailActivity activity, Object result, int token) {
        this.activity = activity;
        this.result = result;
        this.token = token;
    }

    @Override
    public void run() {
        NativeMovieDetailActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed() || this.token != activity.closeGeneration.get()) {
            return;
        }
        List playable = new java.util.ArrayList();
        int index = 0;
        if (!(this.result instanceof ResultFailure)) {
            for (Object element : (List) this.result) {
                MediaInfo item = (MediaInfo) element;
                if (!StringUtils.isBlank(item.playUrl)) {
                    if (item.id == activity.playTargetId) {
                        index = playable.size();
                    }
                    playable.add(item);
                }
            }
        }
        if (playable.isEmpty()) {
            ByteBufferCodec.showToast(activity, activity.getString(R.string.native_movie_no_playable_file));
            return;
        }
        ActivityLauncher.handleCommand(UiUpdate.openPayload(playable, index), activity);
        activity.session.label = ActivityLauncher.currentPlayerId;
    }
}
