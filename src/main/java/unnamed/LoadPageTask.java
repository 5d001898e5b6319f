package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieGenreActivity;

/**
 * Loads one page (100 cards, newest first, from the offset the genre screen holds as its page) on
 * the screen's executor (NativeMovieRepository.loadGenre) and hands it to ActivityRunnable kind 1
 * on the main thread, which replaces or appends the cards and moves the offset on.
 */
public final class LoadPageTask implements Runnable {
    public final NativeMovieGenreActivity activity;
    public final int page;
    public final int requestId;
    public final boolean reset;

    public LoadPageTask(NativeMovieGenreActivity activity, int page, int requestId, boolean reset) {
        this.activity = activity;
        this.page = page;
        this.requestId = requestId;
        this.reset = reset;
    }

    @Override
    public void run() {
        NativeMovieGenreActivity activity = this.activity;
        Object result;
        try {
            result = NativeMovieRepository.loadGenre(activity.repository, activity.genreValue, this.page);
        } catch (Throwable e) {
            result = new ResultFailure(e);
        }
        activity.runOnUiThread(new ActivityRunnable(activity, this.requestId, this.reset, result));
    }
}
