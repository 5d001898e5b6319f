package unnamed;

import android.content.Intent;

import com.lorrevex.app.nativemovie.ActorActivity;
import com.lorrevex.app.nativemovie.NativeMovieDetailActivity;
import com.lorrevex.app.nativemovie.NativeMovieDirectoryActivity;
import com.lorrevex.app.nativemovie.NativeMovieGenreActivity;
import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;

/**
 * One-argument callbacks of the search screen, by kind. 0: a section heading was clicked; its tab
 * is selected and focused. 1: the grid card at an index took focus; the index is remembered and,
 * within the last two rows, the tab's next page is requested. 2: a cast was chosen; its actor page
 * opens. 3: a media card was chosen; it opens as on the home screen (genre, folder or detail).
 * Screens get the box origin from the activity's repository.
 */
public final class DirectionHandler implements Transform {
    public final NativeMovieSearchActivity activity;
    public final int kind;

    public DirectionHandler(NativeMovieSearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        NativeMovieSearchActivity activity = this.activity;
        String origin = activity.repository.serverUrl;
        switch (this.kind) {
            case 0: {
                SearchType tab = (SearchType) value;
                activity.selectTab(tab);
                NativeMovieSearchActivity.focusTabDefault(activity, tab, 2);
                break;
            }
            case 1: {
                int index = ((Number) value).intValue();
                activity.focusedIndex = index;
                SearchGridCellInfo cell = activity.resultsAdapter.getSearchItem(index);
                if (cell != null && index >= activity.resultsAdapter.items.size() - 2 * cell.columns) {
                    activity.loadResults(activity.keyword, activity.selectedTab, false, activity.searchGeneration.get());
                }
                break;
            }
            case 2: {
                String tmdbId = StringUtils.trim(((NativeMovieSearchCast) value).tmdbId).toString();
                // A cast without a TMDB id has no actor page.
                if (!StringUtils.isBlank(tmdbId)) {
                    activity.startActivity(new Intent(activity, ActorActivity.class)
                            .putExtra("nativeMovieActorOrigin", origin).putExtra("nativeMovieActorTmdbId", tmdbId));
                }
                break;
            }
            default: {
                NativeMovieItem item = (NativeMovieItem) value;
                Long mediaId = item.mediaId;
                if (item.kind == MediaKind.GENRE) {
                    if (item.genreValue != null) {
                        activity.startActivity(new Intent(activity, NativeMovieGenreActivity.class)
                                .putExtra("nativeMovieGenreOrigin", origin).putExtra("nativeMovieGenreValue", item.genreValue)
                                .putExtra("nativeMovieGenreTitle", item.title));
                    }
                } else if (mediaId == null) {
                    break;
                } else if (item.kind == MediaKind.DIRECTORY || item.kind == MediaKind.MOSAIC) {
                    activity.startActivity(new Intent(activity, NativeMovieDirectoryActivity.class)
                            .putExtra("nativeMovieDirectoryOrigin", origin).putExtra("nativeMovieDirectoryId", mediaId.longValue()));
                } else {
                    activity.startActivity(new Intent(activity, NativeMovieDetailActivity.class)
                            .putExtra("nativeMovieDetailOrigin", origin).putExtra("nativeMovieDetailMediaId", mediaId.longValue()));
                }
                break;
            }
        }
        return Unit2.INSTANCE;
    }
}
