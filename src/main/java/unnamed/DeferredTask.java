/*
 * Runs one of three deferred actions, chosen by kind, with the meaning of the Object fields
 * changing to match. Kind 0 loads a detail item's child episodes and posts the result, or the
 * failure, to the activity's UI thread. Kind 1 re-centers a child in a CenteredRecyclerView, but
 * only if that request is still current. Any other kind tries to focus a search tab's TextView and
 * moves on to the next tab index when that fails.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lorrevex.app.nativemovie.NativeMovieDetailActivity;
import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;

public final class DeferredTask implements Runnable {

    /**
     * 0 loads episodes, 1 centers a child, and any other value focuses a search tab. The
     * four-argument constructor always sets 1.
     */
    public final int kind;
    /**
     * Passed on to the UI update in kind 0, matched against focusRequestSerial in kind 1, and used
     * as the tab retry counter otherwise.
     */
    public final int index;
    public final KeyEvent.Callback target;
    public final Object primary;
    public final Object secondary;

    /**
     * Builds a kind 1 task: the delegate view must still have focus, and the candidate must still
     * be a direct child of target.
     */
    public DeferredTask(int index, CenteredRecyclerView target, View primary, View secondary) {
        this.kind = 1;
        this.index = index;
        this.target = target;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * General form: the caller picks the kind, and the field types must match what run() casts for
     * that kind.
     */
    public DeferredTask(KeyEvent.Callback target, Object primary, int index, Object secondary, int kind) {
        this.kind = kind;
        this.target = target;
        this.primary = primary;
        this.index = index;
        this.secondary = secondary;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int index = this.index;
        Object secondary = this.secondary;
        Object primary = this.primary;
        KeyEvent.Callback target = this.target;
        switch (kind) {
            case 0: {
                // Loads the child episodes and hands the result back to the UI thread.
                final NativeMovieDetailActivity activity = (NativeMovieDetailActivity) target;
                final MediaInfo nativeMovieItem = (MediaInfo) primary;
                final MovieDetails nativeMovieDetailsResponse = (MovieDetails) secondary;
                Object result;
                try {
                    MovieDetailClient repo = activity.repository;
                    if (repo == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("repository");
                        throw null;
                    }
                    // The episodes are fetched on whatever thread runs this task; only the result
                    // is handed to the UI thread.
                    result = repo.getChildEpisodes(nativeMovieItem);
                } catch (Throwable t) {
                    // Any Throwable, including a missing repository, becomes a ResultFailure, so
                    // the UI update always runs with either episodes or an error.
                    result = new ResultFailure(t);
                }
                Object safeResult = result;
                activity.runOnUiThread(new MovieDetailUpdate(activity, index, safeResult, nativeMovieDetailsResponse, nativeMovieItem, 2));
                return;
            }

            case 1: {
                CenteredRecyclerView view = (CenteredRecyclerView) target;
                View delegate = (View) primary;
                View candidate = (View) secondary;
                // Only the latest request applies, and only while the child is still attached here.
                if (index == view.focusRequestSerial && delegate.hasFocus() && candidate.getParent() == view) {
                    // Stops any running scroll first, so it doesn't fight the centering scroll
                    // that follows.
                    view.stopScroll();
                    view.scrollChildToCenter(candidate, true);
                }
                return;
            }

            default: {
                TextView textView = (TextView) target;
                NativeMovieSearchActivity activity = (NativeMovieSearchActivity) primary;
                SearchType nativeMovieSearchResult = (SearchType) secondary;
                // If the tab is attached and takes focus, the tab offset is reset to 0. Otherwise
                // the activity is asked for the next index, only while index is below 6: index 5
                // moves to 6, and 6 stops.
                if (textView.isAttachedToWindow() && textView.requestFocus()) {
                    activity.setTabsOffset(0);
                } else if (index < 6) {
                    activity.focusTab(nativeMovieSearchResult, index + 1);
                }
                return;
            }
        }
    }
}
