package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;

import java.util.List;

/**
 * Loads one page of a category tab's grid on the load executor (movies, series and other by
 * api/media type, favourites by category, genres from the genre list; 48 cards a page from
 * offset) and applies it on the main thread: a fresh page replaces the cards, a later one is
 * appended, and paging stays open while cards remain on the server. Results of an outdated
 * request only clear the tab's loading flag.
 */
public final class TabLoadTask implements Runnable {
    public final NativeMovieHomeActivity activity;
    public final HomeSection tab;
    public final int offset;
    public final int requestId;
    public final boolean silent;
    public final boolean fresh;
    public final NativeMovieCardAdapter adapter;

    public TabLoadTask(NativeMovieHomeActivity activity, HomeSection tab, int offset, int requestId, boolean silent,
                       boolean fresh, NativeMovieCardAdapter adapter) {
        this.activity = activity;
        this.tab = tab;
        this.offset = offset;
        this.requestId = requestId;
        this.silent = silent;
        this.fresh = fresh;
        this.adapter = adapter;
    }

    private SectionSpec spec() {
        switch (this.tab) {
            case MOVIES:
                return new SectionSpec("movies", this.tab, false, "movie", null, 48);
            case SERIES:
                return new SectionSpec("series", this.tab, false, "tv", null, 48);
            case FAVORITES:
                return new SectionSpec("favorites", this.tab, false, null, "favorite", 48);
            case GENRES:
                return new SectionSpec("genres", this.tab, false, null, null, true);
            default:
                return new SectionSpec("other", this.tab, false, "other", null, 48);
        }
    }

    @Override
    public void run() {
        Object result;
        try {
            result = this.activity.repository.loadSection(spec(), this.offset);
        } catch (Throwable e) {
            result = new ResultFailure(e);
        }
        Object outcome = result;
        this.activity.runOnUiThread(() -> apply(outcome));
    }

    private void apply(Object result) {
        NativeMovieHomeActivity activity = this.activity;
        activity.tabLoading.put(this.tab, Boolean.FALSE);
        if (activity.isFinishing() || activity.isDestroyed() || activity.loadRequestCounter.get() != this.requestId) {
            return;
        }
        boolean current = activity.currentTab == this.tab;
        if (this.fresh && !this.silent && current) {
            activity.setProgressVisible(false);
        }
        Throwable error = ResultUtils.exceptionOrNull(result);
        if (error != null) {
            if (this.fresh && current && this.adapter.items.isEmpty()) {
                activity.retryButton.setVisibility(0);
            }
            return;
        }
        NativeMoviePage page = (NativeMoviePage) result;
        List items = page.items;
        if (this.fresh) {
            this.adapter.replaceItems(items);
        } else {
            this.adapter.appendUnique(items);
        }
        activity.tabLoaded.put(this.tab, Boolean.TRUE);
        activity.tabPending.put(this.tab, !items.isEmpty() && this.offset + items.size() < page.total);
        if (current && this.fresh) {
            activity.emptyView.setVisibility(this.adapter.items.isEmpty() ? 0 : 8);
            activity.reloadGrid(this.tab, false);
        }
    }
}
