package unnamed;

import android.view.View;

import com.lorrevex.app.nativemovie.NativeMovieSettingsOverlay;

/**
 * Index 0 focuses firstView, 1 focuses secondView, and any other index focuses mainView, but only
 * on the MAIN panel.
 */
public final class FocusRunnable implements Runnable {
    public final int index;
    public final NativeMovieSettingsOverlay overlay;

    public FocusRunnable(NativeMovieSettingsOverlay overlay, int index) {
        this.index = index;
        this.overlay = overlay;
    }

    @Override
    public final void run() {
        int i = this.index;
        final NativeMovieSettingsOverlay overlay = this.overlay;
        switch (i) {
            case 0:
                // Focus is never requested while the overlay animates or after dismissal. Null
                // views are ignored.
                if (!overlay.animating && !overlay.dismissed) {
                    View decorView = overlay.firstView;
                    if (decorView != null) {
                        decorView.requestFocus();
                    }
                }
                break;
            case 1:
                if (!overlay.animating && !overlay.dismissed) {
                    View view2 = overlay.secondView;
                    if (view2 != null) {
                        view2.requestFocus();
                    }
                }
                break;
            default:
                if (!overlay.animating && !overlay.dismissed && overlay.panel == Panel.MAIN) {
                    View currentView = overlay.mainView;
                    if (currentView != null) {
                        currentView.requestFocus();
                    }
                }
                break;
        }
    }
}
