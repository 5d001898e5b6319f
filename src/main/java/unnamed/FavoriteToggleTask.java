/*
 * Runnable with two modes sharing one activity and one item. Mode 0 asks the activity's detail
 * client to set the item's favorite flag; if that call throws, it schedules mode 1 on the UI
 * thread with the same arguments. Mode 1 makes the item the activity's current media and header
 * movie again, redraws the header row and shows a failure toast.
 */
package unnamed;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.nativemovie.NativeMovieDirectoryActivity;

public final class FavoriteToggleTask implements Runnable {
    public final NativeMovieDirectoryActivity activity;
    public final boolean favorite;
    public final MediaInfo item;
    public final int mode;

    public FavoriteToggleTask(NativeMovieDirectoryActivity activity, MediaInfo item, boolean favorite, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.item = item;
        this.favorite = favorite;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        boolean favorite = this.favorite;
        MediaInfo mediaInfo = this.item;
        NativeMovieDirectoryActivity directoryActivity = this.activity;
        switch (mode) {
            case 0:
                // Unit2.INSTANCE marks success. Any Throwable from the call, including the
                // uninitialized-property error, replaces it with a ResultFailure.
                Object result = Unit2.INSTANCE;
                try {
                    MovieDetailClient movieDetailClient = directoryActivity.directoryLoader;
                    if (movieDetailClient == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("detailRepository");
                        throw null;
                    }
                    movieDetailClient.setFavorite(mediaInfo.id, favorite);
                } catch (Throwable th) {
                    result = new ResultFailure(th);
                }
                // On failure, restore the header and report it on the UI thread.
                if (result instanceof ResultFailure) {
                    directoryActivity.runOnUiThread(new FavoriteToggleTask(directoryActivity, mediaInfo, favorite, 1));
                }
                return;
            default:
                directoryActivity.currentMedia = mediaInfo;
                NativeMovieDetailAdapter headerAdapter = directoryActivity.headerAdapter;
                if (headerAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
                    throw null;
                }
                headerAdapter.movie = mediaInfo;
                // Only position 0, the header row, is reported as changed.
                headerAdapter.observable.notifyItemRangeChanged(0, 1, null);
                // favorite picks the message: true means setting the favorite failed, and false
                // means clearing it failed.
                ByteBufferCodec.showToast(directoryActivity, directoryActivity.getString(favorite ? R.string.native_movie_favorite_failed : R.string.native_movie_unfavorite_failed));
                return;
        }
    }
}
