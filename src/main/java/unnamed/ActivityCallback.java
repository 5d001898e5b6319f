package unnamed;

import android.app.Activity;

import com.lorrevex.app.activity.MovieLaunchActivity;

/**
 * Back on the app's own screens, by kind: 3 on the launch screen shows the exit hint, and a second
 * press within its time leaves the app as the Exit button does; 4 on the runtime status screen moves the app to the background, since the screens
 * under it can't be used until the box is back.
 */
public final class ActivityCallback extends OnBackPressedCallback {
    public final Activity activity;
    public final int kind;

    public ActivityCallback(Activity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 3:
                ((MovieLaunchActivity) activity).launchOverlay.show();
                return;
            case 4:
                activity.moveTaskToBack(true);
                return;
            default:
                throw new IllegalStateException("unknown back kind " + kind);
        }
    }
}
