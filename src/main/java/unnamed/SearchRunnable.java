package unnamed;

import android.view.View;

import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;

/**
 * The search screen's overview search (api/media/search/overview) for a keyword. Kind 0 is the
 * debounced start on the main thread: it hands the search to the executor. Kind 2 runs there
 * and shows the result groups on the main thread, unless a newer search (generation) started;
 * a failure shows no results.
 */
public final class SearchRunnable implements Runnable {
    public final NativeMovieSearchActivity activity;
    public final String query;
    public final int generation;
    public final int kind;

    public SearchRunnable(NativeMovieSearchActivity activity, String query, int generation, int kind) {
        this.activity = activity;
        this.query = query;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public void run() {
        NativeMovieSearchActivity activity = this.activity;
        if (this.kind == 0) {
            if (activity.pendingSearch == this) {
                activity.pendingSearch = null;
            }
            if (activity.searchGeneration.get() == this.generation) {
                activity.executor.execute(new SearchRunnable(activity, this.query, this.generation, 2));
            }
            return;
        }
        Object result;
        try {
            result = NativeMovieRepository.searchOverview(activity.repository, this.query);
        } catch (Throwable e) {
            result = new ResultFailure(e);
        }
        Object outcome = result;
        activity.runOnUiThread(() -> apply(outcome));
    }

    private void apply(Object result) {
        NativeMovieSearchActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed() || activity.searchGeneration.get() != this.generation) {
            return;
        }
        activity.progress.setVisibility(View.GONE);
        NativeMovieSearchGroups groups = result instanceof ResultFailure ? new NativeMovieSearchGroups() : ((SearchOverview) result).groups;
        activity.loadedKeyword = this.query;
        activity.allResults = groups;
        if (activity.selectedTab == SearchType.ALL) {
            activity.results = groups;
        }
        activity.updateTabLabels();
        activity.refreshResults();
    }
}
