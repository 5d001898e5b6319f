package unnamed;

import cloud.lazycat.app.movie.tv.R;

import java.util.Arrays;
import java.util.List;

/**
 * The search screen's tabs, in order, with their titles and the api/media/search "type" each
 * pages through (ALL shows the overview and pages nothing).
 */
public enum SearchType {
    ALL(R.string.native_movie_search_all, null),
    MOVIE(R.string.native_movie_tab_movies, "movie"),
    TV(R.string.native_movie_tab_series, "tv"),
    OTHER(R.string.native_movie_tab_other, "other"),
    CAST(R.string.native_movie_search_cast, "cast");

    public static final List ENTRIES = Arrays.asList(values());

    public final int labelRes;
    public final String typeParam;

    SearchType(int labelRes, String typeParam) {
        this.labelRes = labelRes;
        this.typeParam = typeParam;
    }
}
