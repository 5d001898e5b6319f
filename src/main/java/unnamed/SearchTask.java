package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;

/**
 * One page (50) of a search tab's results (api/media/search with the tab's type), loaded on the
 * search screen's executor; the page, or the failure, is handed to SearchResultsUpdater on the
 * main thread, which merges it into the tab (a reset page replaces the tab's list) unless a newer
 * search (generation) started.
 */
public final class SearchTask implements Runnable {
    public final NativeMovieSearchActivity activity;
    public final String query;
    public final String type;
    public final int offset;
    public final SearchType tab;
    public final int generation;
    public final boolean reset;

    public SearchTask(NativeMovieSearchActivity activity, String query, String type, int offset, SearchType tab, int generation, boolean reset) {
        this.activity = activity;
        this.query = query;
        this.type = type;
        this.offset = offset;
        this.tab = tab;
        this.generation = generation;
        this.reset = reset;
    }

    @Override
    public void run() {
        Object result;
        try {
            result = NativeMovieRepository.search(this.activity.repository, this.query, this.type, this.offset);
        } catch (Throwable e) {
            result = new ResultFailure(e);
        }
        this.activity.runOnUiThread(new SearchResultsUpdater(this.activity, this.tab, this.generation, this.query, result, this.reset));
    }
}
