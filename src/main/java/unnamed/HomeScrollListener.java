/*
 * Scroll listener for the home screen's RecyclerViews; its behavior depends on a mode fixed at
 * construction. Mode 0 drives the activity's header offset while the HOME tab is shown. Any other
 * mode does so for the other tabs, and also asks the activity to load more cards when the grid
 * nears its end. Mode 1 also snaps the cards via scrollCardsTo(1) when scrolling stops outside
 * HOME.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;

public final class HomeScrollListener extends RecyclerScrollListener {
    public final int mode;
    public final NativeMovieHomeActivity activity;

    public HomeScrollListener(NativeMovieHomeActivity nativeMovieHomeActivity, int i) {
        this.mode = i;
        this.activity = nativeMovieHomeActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        if (this.mode == 1) {
            NativeMovieHomeActivity nativeMovieHomeActivity = this.activity;
            // State 0 is RecyclerView's idle state, so this runs once a drag or fling has
            // finished.
            if (nativeMovieHomeActivity.currentTab != HomeSection.HOME && i == 0) {
                nativeMovieHomeActivity.scrollCardsTo(1);
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView) {
        NativeMovieHomeActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                if (activity.currentTab == HomeSection.HOME) {
                    activity.setHeaderOffset(recyclerView.computeVerticalScrollOffset());
                    return;
                }
                return;
            default:
                // The header isn't moved while settleUntilPending is set on the activity.
                if (activity.currentTab != HomeSection.HOME && !activity.settleUntilPending) {
                    activity.setHeaderOffset(recyclerView.computeVerticalScrollOffset());
                }
                RecyclerViewState layoutManager = recyclerView.getLayoutManager();
                LinearLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
                if (gridLayoutManager != null) {
                    // GENRES uses a fixed 5 columns; other tabs use metrics.spanCount, and an
                    // unset metrics throws.
                    int columns = 5;
                    if (activity.currentTab != HomeSection.GENRES) {
                        CastSource castSource = activity.metrics;
                        if (castSource != null) {
                            columns = castSource.spanCount;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("metrics");
                            throw null;
                        }
                    }
                    int lastVisible = gridLayoutManager.b1();
                    NativeMovieCardAdapter adapter = (NativeMovieCardAdapter) activity.tabAdapters.get(activity.currentTab);
                    // Load more once the last visible item is within two rows of the end.
                    if (lastVisible >= (adapter != null ? adapter.items.size() : 0) - (columns * 2)) {
                        // E.g. 20 items and 4 columns give a threshold of 12, so a b1() value of
                        // 12 or more calls loadTabDefault with 6; with no adapter for the tab, the
                        // threshold is negative.
                        NativeMovieHomeActivity.loadTabDefault(activity, activity.currentTab, 6);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
