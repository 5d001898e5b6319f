/*
 * Runs one of two UI steps on a genre activity, chosen by an action code. Code 0 clears the
 * recycler view's focusScrollSuppressed flag, and any other code moves focus to the retry button.
 * Either step throws an uninitialized-property exception if its view has not been assigned yet.
 */
package unnamed;

import android.view.View;

import com.lorrevex.app.nativemovie.NativeMovieGenreActivity;

public final class GenreActionRunnable implements Runnable {
    /**
     * Only 0 is handled specially; every other value takes the default branch.
     */
    public final int action;
    public final NativeMovieGenreActivity activity;

    public GenreActionRunnable(NativeMovieGenreActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View retry;
        int action = this.action;
        NativeMovieGenreActivity activity = this.activity;
        switch (action) {
            case 0:
                FocusAwareRecyclerView recycler = activity.recyclerView;
                if (recycler != null) {
                    recycler.focusScrollSuppressed = false;
                    break;
                } else {
                    // If the Intrinsics call returns, throw null still raises a NullPointerException.
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
            default:
                retry = activity.retryButton;
                if (retry == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                    throw null;
                }
                retry.requestFocus();
                break;
        }
    }
}
