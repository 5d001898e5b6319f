/*
 * Returns how many grid spans each position takes, for one of three activities chosen by kind.
 * Kinds 0 and 1 give the first position the full metrics.spanCount and every other position 1. Any
 * other kind divides 24 by the column count of the search cell at that position.
 */
package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieDirectoryActivity;
import com.lorrevex.app.nativemovie.NativeMovieGenreActivity;
import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;

public final class NativeMovieSpanSizeLookup extends ScrollHelper {
    public final int kind;
    /**
     * Each branch casts this to one activity class, so kind must match the activity passed in.
     */
    public final AppContext activity;

    public NativeMovieSpanSizeLookup(AppContext activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int i) {
        CastSource metrics;
        int kind = this.kind;
        int spanSize = 1;
        AppContext activity = this.activity;
        switch (kind) {
            case 0:
                if (i == 0) {
                    metrics = ((NativeMovieDirectoryActivity) activity).metrics;
                    if (metrics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("metrics");
                        throw null;
                    }
                    spanSize = metrics.spanCount;
                }
                return spanSize;
            case 1:
                // i < 1 also covers negative positions, unlike the i == 0 test for kind 0.
                if (i < 1) {
                    metrics = ((NativeMovieGenreActivity) activity).metrics;
                    if (metrics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("metrics");
                        throw null;
                    }
                    spanSize = metrics.spanCount;
                }
                return spanSize;
            default:
                SearchResultsAdapter searchResultsAdapter = ((NativeMovieSearchActivity) activity).resultsAdapter;
                if (searchResultsAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resultsAdapter");
                    throw null;
                }
                SearchGridCellInfo cellInfo = searchResultsAdapter.getSearchItem(i);
                if (cellInfo != null) {
                    // E.g. a cell with 3 columns takes 8 spans and one with 4 takes 6; with no
                    // cell info, the position takes 24.
                    return 24 / cellInfo.columns;
                }
                return 24;
        }
    }
}
