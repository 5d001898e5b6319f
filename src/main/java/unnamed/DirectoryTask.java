package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieDirectoryActivity;

/**
 * Folder screen work by kind. 1 (load executor): loads the folder's children and the folder
 * itself (api/media/directory-children, api/media/<id>) and hands them, or the failure, to the
 * main thread (MainThreadTask 7) with the request id. 2: focuses the card at the given adapter
 * position once the list has scrolled to it. 0: focuses the card index after the list returned to
 * the top, then lets focus scroll the list again. The two-argument form focuses the retry button.
 */
public final class DirectoryTask implements Runnable {
    public final NativeMovieDirectoryActivity activity;
    public final int value;
    public final int kind;

    public DirectoryTask(NativeMovieDirectoryActivity activity, int value, int kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    public DirectoryTask(NativeMovieDirectoryActivity activity, int value) {
        this(activity, value, -1);
    }

    @Override
    public void run() {
        NativeMovieDirectoryActivity activity = this.activity;
        switch (this.kind) {
            case 1: {
                Object result;
                try {
                    java.util.List items = activity.movieLoader.listDirectory(activity.directoryId);
                    result = new Pair2(activity.movieLoader.getItem(activity.directoryId), items);
                } catch (Throwable e) {
                    result = new ResultFailure(e);
                }
                activity.runOnUiThread(new MainThreadTask(activity, this.value, result, 7));
                return;
            }
            case 2: {
                ViewHolderBase holder = activity.recyclerView.H(this.value);
                if (holder != null) {
                    holder.itemView.requestFocus();
                }
                return;
            }
            case 0:
                activity.focusCardAt(this.value);
                activity.recyclerView.focusScrollSuppressed = false;
                return;
            default:
                if (activity.retryButton.getVisibility() == android.view.View.VISIBLE) {
                    activity.retryButton.requestFocus();
                }
        }
    }
}
