package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieDirectoryActivity;

import java.util.List;

/**
 * Back on the UI thread after a folder's Play (kind 1): the playable items, with their subtitles
 * attached when that worked, open in the player starting at the chosen item. The folder can be
 * played again afterwards.
 */
public final class UiResultRunnable implements Runnable {
    public final NativeMovieDirectoryActivity activity;
    public final Object result;
    public final List items;
    public final MediaInfo start;
    public final int kind;

    public UiResultRunnable(NativeMovieDirectoryActivity activity, Object result, List items, MediaInfo start, int kind) {
        this.activity = activity;
        this.result = result;
        this.items = items;
        this.start = start;
        this.kind = kind;
    }

    @Override
    public void run() {
        NativeMovieDirectoryActivity activity = this.activity;
        activity.destroyed = false;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        List playlist = this.result instanceof ResultFailure ? this.items : (List) this.result;
        int index = 0;
        for (int i = 0; i < playlist.size(); i++) {
            if (((MediaInfo) playlist.get(i)).id == this.start.id) {
                index = i;
                break;
            }
        }
        ActivityLauncher.handleCommand(UiUpdate.openPayload(playlist, index), activity);
        activity.directoryStore.label = ActivityLauncher.currentPlayerId;
    }
}
