package unnamed;

import android.os.SystemClock;
import android.view.View;

import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;

/**
 * Back by kind: 6 leaves the folder screen and 7 the genre screen; 8, the home screen, closes the update overlay or the settings overlay when one is up,
 * returns from a category tab to the home tab, and otherwise asks for a second Back within two
 * seconds (the exit hint, hidden again by ActivityTask 1) before leaving.
 */
public final class HomeBackCallback extends OnBackPressedCallback {
    public final android.app.Activity activity;
    public final int kind;

    public HomeBackCallback(android.app.Activity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        if (this.kind != 8) {
            this.activity.finish();
            return;
        }
        NativeMovieHomeActivity activity = (NativeMovieHomeActivity) this.activity;
        if (activity.updateOverlay != null) {
            activity.closeUpdateOverlay();
        } else if (activity.settingsOverlay != null) {
            activity.closeSettingsOverlay();
        } else if (activity.currentTab != HomeSection.HOME && Boolean.TRUE.equals(activity.ready)) {
            activity.selectTab(HomeSection.HOME);
            activity.header.focusTab(HomeSection.HOME);
        } else if (activity.exitHintDeadline > SystemClock.uptimeMillis()) {
            activity.hideExitHint();
            activity.finish();
        } else {
            activity.hideExitHint();
            activity.exitHint.setVisibility(View.VISIBLE);
            activity.exitHintDeadline = SystemClock.uptimeMillis() + 2000L;
            ActivityTask hide = new ActivityTask(activity, 1);
            activity.hideExitHintTask = hide;
            activity.root.postDelayed(hide, 2000L);
        }
    }
}
