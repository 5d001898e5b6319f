/*
 * Applies one finished search response to the activity. The run clears the tab's loading mark,
 * then drops the response when the activity is finishing or destroyed, or when a newer search
 * generation, another keyword or another tab is current. A successful page is merged into the
 * group for its tab, the count of items reached is stored per tab and tab labels are refreshed.
 * The list is then either rebuilt through refreshResults or, when the old adapter items are an
 * unchanged prefix of the new ones, extended only at its end.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class SearchResultsUpdater implements Runnable {
    public final NativeMovieSearchActivity activity;
    /**
     * When true, the tab's earlier items are dropped before merging the page and the whole list is
     * refreshed; when false, page items are merged after the current ones and the adapter is
     * updated in place when possible.
     */
    public final boolean append;
    /**
     * Either a ResultFailure or a NativeMovieSearchPage; run casts anything that is not a
     * ResultFailure to the page type.
     */
    public final Object result;
    public final String query;
    public final SearchType searchType;
    /**
     * Compared with activity.searchGeneration in run; a mismatch means a newer search started and
     * the response is ignored.
     */
    public final int requestId;

    public SearchResultsUpdater(NativeMovieSearchActivity activity, SearchType searchType, int requestId, String query, Object result, boolean append) {
        this.activity = activity;
        this.searchType = searchType;
        this.requestId = requestId;
        this.query = query;
        this.result = result;
        this.append = append;
    }

    @Override
    public final void run() {
        NativeMovieSearchActivity activity = this.activity;
        NativeMovieSearchGroups results;
        List movies;

        // Done before the stale checks so the tab stops counting as loading even when the response
        // is discarded.
        activity.loadingTabs.remove(searchType);
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        int generation = activity.searchGeneration.get();
        if (requestId != generation) {
            return;
        }
        // Also discards results for a keyword that has since changed, even within the same
        // generation.
        if (!Intrinsics.areEqual(query, activity.keyword)) {
            return;
        }
        if (activity.selectedTab != searchType) {
            return;
        }

        View progressBar = activity.progress;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progress");
            throw null;
        } else {
            progressBar.setVisibility(View.GONE);
            Object result = this.result;

            if (!(result instanceof ResultFailure)) {
                NativeMovieSearchPage page = (NativeMovieSearchPage) result;
                List mediaItems = page.mediaItems;
                List castItems = page.castItems;
                List emptyList = EmptyList2.EMPTY;
                NativeMovieSearchGroups currentResults = activity.results;

                switch (searchType.ordinal()) {
                    case 0:
                        // The first tab keeps the current groups unchanged.
                        results = currentResults;
                        break;
                    case 1:
                        // With append set, the current movies are replaced by the page items
                        // alone; otherwise mergeDistinct combines the current movies with the page
                        // items. page.total fills the movie-total argument and the other group
                        // arguments get null or 0.
                        movies = append ? emptyList : currentResults.movies;
                        results = NativeMovieSearchGroups.copy(currentResults, NativeMovieSearchActivity.mergeDistinct(movies, mediaItems), null, null, null, page.total, 0, 0, 0, 990);
                        break;
                    case 2:
                        movies = append ? emptyList : currentResults.tv;
                        results = NativeMovieSearchGroups.copy(currentResults, null, NativeMovieSearchActivity.mergeDistinct(movies, mediaItems), null, null, 0, page.total, 0, 0, 957);
                        break;
                    case 3:
                        movies = append ? emptyList : currentResults.others;
                        results = NativeMovieSearchGroups.copy(currentResults, null, null, NativeMovieSearchActivity.mergeDistinct(movies, mediaItems), null, 0, 0, page.total, 0, 891);
                        break;
                    case 4:
                        // Casts are merged here instead of through mergeDistinct; for example
                        // current A(id 7), B(id 9) plus page C(id 7), D(id 11) gives A, B, D.
                        List casts = append ? emptyList : currentResults.casts;
                        ArrayList combined = CollectionUtils.plus(casts, castItems);
                        // Keep only the first entry for each cast id.
                        HashSet seenIds = new HashSet<>();
                        ArrayList distinctCasts = new ArrayList<>();
                        int combinedSize = combined.size();
                        int index = 0;
                        while (index < combinedSize) {
                            Object cast = combined.get(index);
                            index++;
                            if (seenIds.add(((NativeMovieSearchCast) cast).getStableId())) {
                                distinctCasts.add(cast);
                            }
                        }
                        results = NativeMovieSearchGroups.copy(currentResults, null, null, null, distinctCasts, 0, 0, 0, page.total, 759);
                        break;
                    default:
                        Preconditions.noWhenBranchMatched();
                        return;
                }

                activity.results = results;
                // Stores how many results this tab has reached: page.offset plus the sizes of both
                // page lists, e.g. offset 20 with 18 media and 0 cast items stores 38.
                activity.loadedPages.put(searchType, Integer.valueOf(page.offset + mediaItems.size() + castItems.size()));
                activity.updateTabLabels();

                if (append) {
                    activity.refreshResults();
                } else if (activity.resultsAdapter != null) {
                    List newItems = activity.buildListItems();
                    SearchResultsAdapter adapter = activity.resultsAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resultsAdapter");
                        throw null;
                    }

                    // The adapter can be extended in place only if the new list is at least as
                    // long and each old position holds an equal item at the same index; an empty
                    // old list passes at once.
                    int oldSize = adapter.items.size();
                    int newSize = newItems.size();
                    boolean canAppend = false;
                    if (newSize >= oldSize) {
                        SteppedSpan indices = MediaUtils.until(0, adapter.items.size());
                        canAppend = true;
                        if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                            Iterator iterator = indices.iterator();
                            while (((RangeIterator) iterator).hasNext) {
                                int i = ((RangeIterator) iterator).nextInt();
                                Object oldItem = adapter.items.get(i);
                                Object newItem = newItems.get(i);
                                // Cells compare by their item and mode, so a cell whose item is
                                // equal but whose mode changed forces a full refresh.
                                if (oldItem instanceof MediaCell && newItem instanceof MediaCell) {
                                    if (!(Intrinsics.areEqual(((MediaCell) oldItem).item, ((MediaCell) newItem).item) &&
                                            ((MediaCell) oldItem).mode == ((MediaCell) newItem).mode)) {
                                        canAppend = false;
                                    }
                                } else if (oldItem instanceof CastItem && newItem instanceof CastItem) {
                                    if (!(Intrinsics.areEqual(((CastItem) oldItem).cast, ((CastItem) newItem).cast) &&
                                            ((CastItem) oldItem).mode == ((CastItem) newItem).mode)) {
                                        canAppend = false;
                                    }
                                } else {
                                    // Mixed or other item kinds fall back to Intrinsics.areEqual
                                    // on the items themselves.
                                    canAppend = Intrinsics.areEqual(oldItem, newItem);
                                }
                                if (!canAppend) {
                                    break;
                                }
                            }
                        }
                    }

                    // Example: 3 old items and 5 new with the first 3 matching adds the last 2 and
                    // calls i with 3 and 2; equal sizes add nothing but still reset the span and
                    // decoration state below.
                    if (canAppend) {
                        int oldSizeFinal = adapter.items.size();
                        if (oldSizeFinal != newItems.size()) {
                            adapter.items.addAll(newItems.subList(oldSizeFinal, newItems.size()));
                            adapter.i(oldSizeFinal, newItems.size() - oldSizeFinal);
                        }
                        GridLayoutManager layoutManager = activity.resultsLayoutManager;
                        if (layoutManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resultsLayoutManager");
                            throw null;
                        }
                        // Positions past the old end now hold new items, so the cached span
                        // indices are cleared before the next layout.
                        layoutManager.K.invalidateSpanIndexCache();
                        RecyclerView recycler = activity.resultsRecycler;
                        if (recycler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resultsRecycler");
                            throw null;
                        }
                        // Invalidate the item decorations so their insets are computed again.
                        if (recycler.z.size() != 0) {
                            RecyclerViewState layout = recycler.w;
                            if (layout != null) {
                                layout.assertNotInLayoutOrScroll("Cannot invalidate item decorations during a scroll or layout");
                            }
                            recycler.S();
                            recycler.requestLayout();
                        }
                    } else {
                        // Any mismatch in the prefix rebuilds the whole list instead.
                        activity.refreshResults();
                    }
                }
            }

            // A failed append request still updates labels and refreshes the list; a failed
            // non-append request only hides the progress bar above.
            if (ResultUtils.exceptionOrNull(result) != null && append) {
                activity.updateTabLabels();
                activity.refreshResults();
            }
        }
    }
}
