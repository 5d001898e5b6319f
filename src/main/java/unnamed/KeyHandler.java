package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.lorrevex.app.nativemovie.NativeMovieEpisodeSelectionOverlay;

/**
 * Keys in the episode picker. Back closes it. On an episode (kind 0), up from the first row of
 * seven goes to the selected tab; on a tab (kind 1), down shows that tab and focuses its first
 * episode.
 */
public final class KeyHandler implements View.OnKeyListener {
    public final NativeMovieEpisodeSelectionOverlay overlay;
    public final int index;
    public final int kind;

    public KeyHandler(NativeMovieEpisodeSelectionOverlay overlay, int index, int kind) {
        this.overlay = overlay;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                this.overlay.callback.invoke();
            }
            return true;
        }
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (this.kind == 0 && keyCode == KeyEvent.KEYCODE_DPAD_UP && this.index < 7) {
            this.overlay.focusTab(this.overlay.selectedSeason);
            return true;
        }
        if (this.kind == 1 && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            this.overlay.selectSeason(this.index);
            this.overlay.focusEpisode(0);
            return true;
        }
        return false;
    }
}
