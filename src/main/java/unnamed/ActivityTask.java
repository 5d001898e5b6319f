package unnamed;

import android.content.Intent;
import android.view.View;

import com.lorrevex.app.activity.HportalLoginActivity;
import com.lorrevex.app.activity.MovieLaunchActivity;
import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;

/**
 * Tasks of the home screen and of the launch screen, by kind; the constructor says which screen.
 * Launch screen: 0 hands a box that needs a login over to the login screen; 1 (worker thread) runs
 * resolveLaunchTarget and posts a ready target to TaskRunnable2 25, then lets a new launch begin;
 * 2 the 10 s timeout of a launch still running offers the log upload.
 * Home screen: 0 (background executor) reloads the Continue shelf (32 cards with playback data)
 * while HomeLoadGate lets it, and merges it into the shelves on the main thread. 1: hides the exit
 * hint. 2: the library just became available; the shelves take focus once loaded. 3: focus for the
 * no-library screen. 4: focuses the retry button. 5: the automatic update check. 6 (resume) and 7
 * (window focus): put focus back on the pending home card; 7 also shows a queued update prompt.
 */
public final class ActivityTask implements Runnable {
    public final NativeMovieHomeActivity activity;
    public final MovieLaunchActivity launchActivity;
    public final int kind;

    public ActivityTask(NativeMovieHomeActivity activity, int kind) {
        this.activity = activity;
        this.launchActivity = null;
        this.kind = kind;
    }

    public ActivityTask(MovieLaunchActivity launchActivity, int kind) {
        this.activity = null;
        this.launchActivity = launchActivity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (launchActivity != null) {
            runLaunch(launchActivity);
            return;
        }
        NativeMovieHomeActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                do {
                    try {
                        NativeMoviePage page = activity.repository.loadSection(
                                new SectionSpec("continue", HomeSection.HOME, true, null, "continue", 32), 0);
                        activity.runOnUiThread(() -> {
                            if (!activity.isFinishing() && !activity.isDestroyed()) {
                                activity.restoreHomeFocusAndRun(new DispatchLambda(activity, 7, page));
                            }
                        });
                    } catch (Throwable ignored) {
                    }
                } while (activity.itemCache.finish());
                return;
            case 1:
                activity.hideExitHint();
                return;
            case 2:
                activity.headerFocusPending = true;
                activity.focusCurrentTab();
                return;
            case 3:
                activity.focusCurrentTab();
                return;
            case 4:
                if (activity.retryButton.getVisibility() == View.VISIBLE) {
                    activity.retryButton.requestFocus();
                }
                return;
            case 5:
                activity.autoUpdater.enqueue(new HomeActivityCallback(activity, 2));
                return;
            default:
                if (this.kind == 7) {
                    activity.showUpdateOverlay();
                }
                HomeSelection pending = activity.pendingFocusItem;
                if (pending != null && activity.currentTab == HomeSection.HOME) {
                    activity.restoreHomeFocus(pending);
                }
        }
    }

    private void runLaunch(MovieLaunchActivity movieLaunchActivity) {
        switch (this.kind) {
            case 0:
                if (!movieLaunchActivity.isFinishing() && !movieLaunchActivity.isDestroyed()) {
                    movieLaunchActivity.mainHandler.removeCallbacks(movieLaunchActivity.timeoutTask);
                    Intent intent = new Intent(movieLaunchActivity, HportalLoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    movieLaunchActivity.startActivity(intent);
                    movieLaunchActivity.finish();
                }
                return;
            case 1:
                ReadyLaunchInfo info;
                try {
                    info = movieLaunchActivity.resolveLaunchTarget();
                } finally {
                    movieLaunchActivity.launching.set(false);
                }
                if (info != null) {
                    movieLaunchActivity.mainHandler.post(new TaskRunnable2(movieLaunchActivity, 25, info));
                }
                return;
            default:
                if (movieLaunchActivity.launching.get() && !movieLaunchActivity.isFinishing() && !movieLaunchActivity.isDestroyed()) {
                    movieLaunchActivity.uploadContainer.setVisibility(View.VISIBLE);
                }
        }
    }
}
