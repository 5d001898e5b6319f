package unnamed;

import android.view.View;

import com.lorrevex.app.nativemovie.NativeMovieGenreActivity;

import java.util.List;

/**
 * Loads one page (100 cards, newest first) of the genre screen on its executor
 * (NativeMovieRepository.loadGenre) and applies it on the main thread: the first page replaces
 * the grid and takes focus, later pages are appended; paging stops when the server has no more.
 * A failure shows the retry button when the grid is empty. Outdated requests are dropped.
 */
public final class LoadPageTask implements Runnable {
    public final NativeMovieGenreActivity activity;
    public final int page;
    public final int requestId;
    public final boolean reset;

    public LoadPageTask(NativeMovieGenreActivity activity, int page, int requestId, boolean reset) {
        this.activity = activity;
        this.page = page;
        this.requestId = requestId;
        this.reset = reset;
    }

    @Override
    public void run() {
        NativeMovieGenreActivity activity = this.activity;
        Object result;
        try {
            result = NativeMovieRepository.loadGenre(activity.repository, activity.genreValue, this.page * 100);
        } catch (Throwable e) {
            result = new ResultFailure(e);
        }
        Object outcome = result;
        activity.runOnUiThread(() -> apply(outcome));
    }

    private void apply(Object result) {
        NativeMovieGenreActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed() || activity.requestCounter.get() != this.requestId) {
            return;
        }
        activity.loading = false;
        activity.progress.setVisibility(View.GONE);
        NativeMovieCardAdapter adapter = activity.gridAdapter;
        if (result instanceof ResultFailure) {
            if (adapter.items.isEmpty()) {
                activity.retryButton.setVisibility(View.VISIBLE);
                activity.retryButton.post(new GenreActionRunnable(activity, 1));
            }
            return;
        }
        NativeMoviePage page = (NativeMoviePage) result;
        List items = page.items;
        if (this.reset) {
            adapter.replaceItems(items);
        } else {
            adapter.appendUnique(items);
        }
        activity.page = this.page + 1;
        activity.hasMore = !items.isEmpty() && this.page * 100 + items.size() < page.total;
        activity.emptyView.setVisibility(adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
        if (this.reset && !adapter.items.isEmpty()) {
            activity.resetScrollAndFocus(activity.focusedIndex);
        }
    }
}
