package unnamed;

import android.widget.FrameLayout;
import android.widget.TextView;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.nativemovie.NativeMovieSettingsOverlay;

/**
 * Takes the result of the settings overlay's "install a specific version" check. A result for an
 * older editor (token no longer the overlay's generation) or after release is dropped. A newer
 * build closes the editor and goes to the overlay's update callback; anything else re-enables the
 * check button and shows why in the editor.
 */
public final class VersionCheckCallback implements UpdateCallback {
    public final NativeMovieSettingsOverlay overlay;
    public final FrameLayout row;
    public final int token;
    public final TextView statusView;

    public VersionCheckCallback(NativeMovieSettingsOverlay overlay, FrameLayout row, int token, TextView statusView) {
        this.overlay = overlay;
        this.row = row;
        this.token = token;
        this.statusView = statusView;
    }

    @Override
    public void onResult(UpdateResult result) {
        NativeMovieSettingsOverlay overlay = this.overlay;
        if (overlay.released || overlay.generation != this.token) {
            return;
        }
        overlay.editorDirty = false;
        this.statusView.setText(overlay.getString(R.string.native_movie_settings_stable_version_confirm));
        this.statusView.setEnabled(true);
        this.statusView.setAlpha(1.0f);
        switch (result.status) {
            case 1:
                NativeMovieSettingsOverlay.dismissEditor(overlay);
                overlay.callback.invoke(result.info);
                return;
            case 2:
                overlay.showEditorError(R.string.native_movie_settings_stable_version_hint, true);
                return;
            case 4:
                overlay.showEditorError(R.string.native_movie_settings_update_latest, false);
                return;
            default:
                overlay.showEditorError(R.string.native_movie_settings_update_failed, false);
                return;
        }
    }
}
