package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieDetailActivity;

import java.util.List;

/**
 * The episodes of a season chosen on the detail page (DeferredTask 0), applied on the main
 * thread: the season becomes the selected one and its episodes are shown. Dropped when a newer
 * load started; a failed load keeps the season shown before.
 */
public final class MovieDetailUpdate implements Runnable {
    public final NativeMovieDetailActivity activity;
    public final int generation;
    public final Object result;
    public final MovieDetails details;
    public final MediaInfo season;
    public final int kind;

    public MovieDetailUpdate(NativeMovieDetailActivity activity, int generation, Object result, MovieDetails details, MediaInfo season, int kind) {
        this.activity = activity;
        this.generation = generation;
        this.result = result;
        this.details = details;
        this.season = season;
        this.kind = kind;
    }

    @Override
    public void run() {
        NativeMovieDetailActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed() || activity.loadGeneration.get() != this.generation) {
            return;
        }
        activity.loadedMediaId = null;
        if (this.result instanceof ResultFailure) {
            return;
        }
        MovieDetails details = activity.detail != null ? activity.detail : this.details;
        activity.detail = new MovieDetails(details.item, details.parentItem, details.childItems, this.season, (List) this.result, details.episode);
        activity.bindSeasons();
    }
}
