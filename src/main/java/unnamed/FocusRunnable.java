package unnamed;

import android.view.View;

import com.lorrevex.app.nativemovie.NativeMovieSettingsOverlay;
import com.lorrevex.app.nativemovie.NativeMovieUpdateOverlay;

/**
 * Focus moves posted by the two overlays.
 *
 * <p>On the update overlay, kind 1 refreshes the changelog scroll's focusability, and every other
 * kind moves focus to the update button. Nothing happens while the overlay is locked.
 *
 * <p>On the settings overlay, index 0 focuses the language row, 1 the update row, and any other
 * index the update row again (after the version editor closed), but only on the MAIN panel.
 */
public final class FocusRunnable implements Runnable {
    public final int kind;
    public final NativeMovieUpdateOverlay overlay;
    public final int index;
    public final NativeMovieSettingsOverlay settingsOverlay;

    public FocusRunnable(NativeMovieUpdateOverlay nativeMovieUpdateOverlay, int i) {
        this.kind = i;
        this.overlay = nativeMovieUpdateOverlay;
        this.index = -1;
        this.settingsOverlay = null;
    }

    public FocusRunnable(NativeMovieSettingsOverlay overlay, int index) {
        this.index = index;
        this.settingsOverlay = overlay;
        this.kind = -1;
        this.overlay = null;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.settingsOverlay != null) {
            runOnSettings();
            return;
        }
        switch (this.kind) {
            case 0:
                if (!this.overlay.locked) {
                    this.overlay.updateButton.requestFocus();
                    break;
                }
                break;
            case 1:
                View changelogScroll = this.overlay.changelogScroll;
                // The view is focusable only while it can still scroll down, with 0 being
                // View.VISIBLE. Hidden or locked views are left untouched.
                if (!this.overlay.locked && changelogScroll.getVisibility() == 0) {
                    boolean canScrollVertically = changelogScroll.canScrollVertically(1);
                    changelogScroll.setFocusable(canScrollVertically);
                    changelogScroll.setFocusableInTouchMode(canScrollVertically);
                    this.overlay.linkButtonFocus();
                    break;
                }
                break;
            default:
                if (!this.overlay.locked) {
                    this.overlay.updateButton.requestFocus();
                    break;
                }
                break;
        }
    }

    private void runOnSettings() {
        int i = this.index;
        final NativeMovieSettingsOverlay overlay = this.settingsOverlay;
        switch (i) {
            case 0:
                // Focus is never requested while the overlay animates or after dismissal. Null
                // views are ignored.
                if (!overlay.dismissing && !overlay.released) {
                    View decorView = overlay.languageRow;
                    if (decorView != null) {
                        decorView.requestFocus();
                    }
                }
                break;
            case 1:
                if (!overlay.dismissing && !overlay.released) {
                    View view2 = overlay.updateRow;
                    if (view2 != null) {
                        view2.requestFocus();
                    }
                }
                break;
            default:
                if (!overlay.dismissing && !overlay.released && overlay.currentPanel == Panel.MAIN) {
                    View currentView = overlay.updateRow;
                    if (currentView != null) {
                        currentView.requestFocus();
                    }
                }
                break;
        }
    }
}
