/*
 * Focus-change listener with two modes, picked by the constructor. Mode 0, for the detail
 * activity, repaints the view's rounded background and scales the view up when focused and back
 * down when not. Mode 1, for the episode overlay, selects season index on gaining focus and
 * refreshes the tab styles on losing it.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.lorrevex.app.nativemovie.NativeMovieDetailActivity;
import com.lorrevex.app.nativemovie.NativeMovieEpisodeSelectionOverlay;

public final class FocusHighlightListener implements View.OnFocusChangeListener {
    public final KeyEvent.Callback target;
    public final int mode;
    /**
     * Holds a background color in mode 0 and a season index in mode 1.
     */
    public final int index;

    public FocusHighlightListener(NativeMovieEpisodeSelectionOverlay overlay, int index) {
        this.mode = 1;
        this.target = overlay;
        this.index = index;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int value = this.index;
        KeyEvent.Callback callback = this.target;
        switch (this.mode) {
            case 0:
                NativeMovieDetailActivity activity = (NativeMovieDetailActivity) callback;
                // A focused item gets a white background, otherwise the given color.
                if (hasFocus) {
                    value = -1;
                }
                CastSource metrics = activity.metrics;
                if (metrics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("metrics");
                    throw null;
                }
                // The corner radius is 4 dp converted through the activity's metrics, which must
                // be set before any focus change.
                view.setBackground(DrawableUtils.roundedRect(metrics.dp(4), value));
                // Cancelling first makes the new animation replace any one still running.
                view.animate().cancel();
                view.animate().scaleX(hasFocus ? 1.08f : 1.0f).scaleY(hasFocus ? 1.08f : 1.0f).setDuration(140L).setInterpolator(new DecelerateInterpolator()).start();
                return;
            default:
                NativeMovieEpisodeSelectionOverlay overlay = (NativeMovieEpisodeSelectionOverlay) callback;
                if (hasFocus) {
                    overlay.selectSeason(value);
                } else {
                    overlay.updateTabStyles();
                }
                return;
        }
    }

    public FocusHighlightListener(int index, NativeMovieDetailActivity activity) {
        this.mode = 0;
        this.index = index;
        this.target = activity;
    }
}
