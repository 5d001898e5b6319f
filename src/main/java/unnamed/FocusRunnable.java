package unnamed;

import android.view.View;

import com.lorrevex.app.nativemovie.NativeMovieUpdateOverlay;

/**
 * Kind 1 refreshes the changelog scroll's focusability, and every other kind moves focus to the
 * update button. Nothing happens while the overlay is locked.
 */
public final class FocusRunnable implements Runnable {
    public final int kind;
    public final NativeMovieUpdateOverlay overlay;

    public FocusRunnable(NativeMovieUpdateOverlay nativeMovieUpdateOverlay, int i) {
        this.kind = i;
        this.overlay = nativeMovieUpdateOverlay;
    }

    @Override // java.lang.Runnable
    public final void run() {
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
}
