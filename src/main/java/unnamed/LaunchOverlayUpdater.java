/*
 * Updates the launch screen of a MovieLaunchActivity on demand: mode 0 switches it to the failure
 * view and any other mode switches it to the loading view. Both paths take the status text
 * supplied at construction. Both do nothing once the activity is finishing or destroyed, so
 * posting this late cannot touch a dead window. Each view field is read fresh from the activity
 * and checked. A field that is still null aborts through
 * Intrinsics.throwUninitializedPropertyAccessException, named after that property, before any
 * later view is changed.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.activity.MovieLaunchActivity;

public final class LaunchOverlayUpdater implements Runnable {
    public final int mode;
    public final MovieLaunchActivity activity;
    public final String statusText;

    public LaunchOverlayUpdater(MovieLaunchActivity movieLaunchActivity, String str, int mode) {
        this.mode = mode;
        this.activity = movieLaunchActivity;
        this.statusText = str;
    }

    // Mode 0 shows the failure overlay; any other mode shows the loading state.
    @Override
    public final void run() {
        int mode = this.mode;
        String string = this.statusText;
        MovieLaunchActivity movieLaunchActivity = this.activity;
        switch (mode) {
            case 0:
                int initialState = MovieLaunchActivity.INITIAL_STATE;
                // The views are not updated once the activity is finishing or destroyed.
                if (!movieLaunchActivity.isFinishing() && !movieLaunchActivity.isDestroyed()) {
                    View view = movieLaunchActivity.loadingView;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                        throw null;
                    }
                    // Visibility 8 is View.GONE and 0 is View.VISIBLE, so the spinner is removed
                    // and no longer takes up layout space.
                    view.setVisibility(8);
                    TextView textView = movieLaunchActivity.failureTitleView;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("failureTitleView");
                        throw null;
                    }
                    // The title always comes from the launch_overlay_failure_title resource. Only
                    // the status line below carries the caller's text, which is shown even if it
                    // is blank.
                    textView.setText(movieLaunchActivity.getString(R.string.launch_overlay_failure_title));
                    View view2 = movieLaunchActivity.failureTitleView;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("failureTitleView");
                        throw null;
                    }
                    view2.setVisibility(0);
                    TextView textView2 = movieLaunchActivity.statusView;
                    if (textView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("statusView");
                        throw null;
                    }
                    textView2.setText(string);
                    View view3 = movieLaunchActivity.statusView;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("statusView");
                        throw null;
                    }
                    view3.setVisibility(0);
                    // The upload button, its description and the retry button are all made visible
                    // together, so the user can either send a log or try again.
                    View view4 = movieLaunchActivity.uploadButton;
                    if (view4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("uploadButton");
                        throw null;
                    }
                    view4.setVisibility(0);
                    View view5 = movieLaunchActivity.uploadLogDescription;
                    if (view5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("uploadLogDescription");
                        throw null;
                    }
                    view5.setVisibility(0);
                    View view6 = movieLaunchActivity.retryButton;
                    if (view6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                        throw null;
                    }
                    view6.setVisibility(0);
                    View view7 = movieLaunchActivity.retryButton;
                    if (view7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                        throw null;
                    }
                    // Pressing up from retry moves focus to the view with id
                    // launch_overlay_upload_log. Pressing down targets launch_overlay_retry, so
                    // focus does not leave this group downward.
                    view7.setNextFocusUpId(R.id.launch_overlay_upload_log);
                    View view8 = movieLaunchActivity.retryButton;
                    if (view8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                        throw null;
                    }
                    view8.setNextFocusDownId(R.id.launch_overlay_retry);
                    View view9 = movieLaunchActivity.exitButton;
                    if (view9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("exitButton");
                        throw null;
                    }
                    // The exit button is hidden in the failure state, while the upload container
                    // is shown.
                    view9.setVisibility(8);
                    View view10 = movieLaunchActivity.uploadContainer;
                    if (view10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("uploadContainer");
                        throw null;
                    }
                    view10.setVisibility(0);
                    View view11 = movieLaunchActivity.retryButton;
                    if (view11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                        throw null;
                    }
                    // Focus goes to retry last, after all the views it can reach are visible.
                    view11.requestFocus();
                    break;
                }
                break;
            // The loading state shows the spinner and hides the failure title and retry. It does
            // not change the upload views, the exit button or the container, so they keep whatever
            // visibility they had.
            default:
                int initialStateRef = MovieLaunchActivity.INITIAL_STATE;
                if (!movieLaunchActivity.isFinishing() && !movieLaunchActivity.isDestroyed()) {
                    View view12 = movieLaunchActivity.loadingView;
                    if (view12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                        throw null;
                    }
                    view12.setVisibility(0);
                    View view13 = movieLaunchActivity.failureTitleView;
                    if (view13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("failureTitleView");
                        throw null;
                    }
                    view13.setVisibility(8);
                    View view14 = movieLaunchActivity.retryButton;
                    if (view14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                        throw null;
                    }
                    view14.setVisibility(8);
                    TextView textView3 = movieLaunchActivity.statusView;
                    if (textView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("statusView");
                        throw null;
                    }
                    textView3.setText(string);
                    View view15 = movieLaunchActivity.statusView;
                    if (view15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("statusView");
                        throw null;
                    }
                    // The status line is shown only when the text is not blank. For example, "" or
                    // "  " hide it, while "Connecting" shows it.
                    view15.setVisibility(!StringUtils.isBlank(string) ? 0 : 8);
                    break;
                }
        }
    }
}
