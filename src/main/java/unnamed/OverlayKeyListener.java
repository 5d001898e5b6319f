package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.lorrevex.app.nativemovie.NativeMovieSettingsOverlay;

/**
 * The keys of the settings overlay's rows and buttons: a confirm key (CODES) clicks the view when
 * it is released; the press itself is consumed too. Other keys go on as usual.
 */
public final class OverlayKeyListener implements View.OnKeyListener {
    public final NativeMovieSettingsOverlay overlay;

    public OverlayKeyListener(NativeMovieSettingsOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (!NativeMovieSettingsOverlay.CODES.contains(keyCode) || overlay.released) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            view.performClick();
        }
        return true;
    }
}
