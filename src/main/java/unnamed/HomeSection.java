package unnamed;

import cloud.lazycat.app.movie.tv.R;

import java.util.Arrays;
import java.util.List;

/**
 * The home screen's tabs, in header order, each with its title: the shelves page, then one grid
 * per category.
 */
public enum HomeSection {
    HOME(R.string.native_movie_tab_home),
    MOVIES(R.string.native_movie_tab_movies),
    SERIES(R.string.native_movie_tab_series),
    OTHER(R.string.native_movie_tab_other),
    FAVORITES(R.string.native_movie_tab_favorites),
    GENRES(R.string.native_movie_tab_genres);

    public static final List entries = Arrays.asList(values());

    public final int titleRes;

    HomeSection(int titleRes) {
        this.titleRes = titleRes;
    }
}
