package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;

/**
 * Loads the home shelves (NativeMovieRepository.loadHome) on the load executor and hands the
 * result, or its failure, to NativeMovieHomeLoader on the main thread. A silent load merges into
 * the shelves on screen, a visible one replaces them.
 */
public final class HomeRowsLoadTask implements Runnable {
    public final NativeMovieHomeActivity activity;
    public final boolean manualRefresh;
    public final int requestId;
    public final boolean silent;

    public HomeRowsLoadTask(NativeMovieHomeActivity activity, boolean manualRefresh, int requestId, boolean silent) {
        this.activity = activity;
        this.manualRefresh = manualRefresh;
        this.requestId = requestId;
        this.silent = silent;
    }

    @Override
    public void run() {
        Object result;
        try {
            result = this.activity.repository.loadHome(this.activity.getResources());
        } catch (Throwable e) {
            result = new ResultFailure(e);
        }
        this.activity.runOnUiThread(new NativeMovieHomeLoader(this.activity, this.manualRefresh, this.requestId, this.silent, result));
    }
}
