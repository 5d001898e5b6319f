package unnamed;

import android.view.View;

import com.lorrevex.app.nativemovie.NativeMovieSettingsOverlay;
import com.lorrevex.app.nativemovie.NativeMovieUpdateOverlay;

/**
 * One listener class serves three overlay buttons. The index picks the callback: 0 runs update, 1
 * runs dismiss, and any other value runs the downloader. Built for the settings overlay instead,
 * it serves that overlay's rows and backgrounds (see onSettingsClick).
 */
public final class OverlayClickListener implements View.OnClickListener {
    public final int index;
    public final NativeMovieUpdateOverlay overlay;

    public final NativeMovieSettingsOverlay settings;

    public OverlayClickListener(NativeMovieUpdateOverlay overlay, int i) {
        this.index = i;
        this.overlay = overlay;
        this.settings = null;
    }

    public OverlayClickListener(NativeMovieSettingsOverlay settings, int i) {
        this.index = i;
        this.overlay = null;
        this.settings = settings;
    }

    @Override
    public final void onClick(View view) {
        if (this.settings != null) {
            onSettingsClick(view);
            return;
        }
        int i = this.index;
        DownloadState idle = DownloadState.IDLE;
        NativeMovieUpdateOverlay target = this.overlay;
        // Buttons only react while the overlay is idle
        switch (i) {
            case 0:
                if (target.state == idle) {
                    target.updateCallback.invoke();
                    return;
                }
                return;
            case 1:
                if (target.state == idle) {
                    target.dismissCallback.invoke();
                    return;
                }
                return;
            // Any index other than 0 or 1 ends up here, so an unexpected index still starts the
            // downloader.
            default:
                if (target.state == idle) {
                    target.downloader.invoke();
                    return;
                }
                return;
        }
    }

    /**
     * Settings overlay: 0 a tap beside the main panel closes the overlay; 1 opens the language
     * panel, 2 uploads a log, 3 asks to confirm the logout, 5 checks for an update; 6 (stay signed
     * in) and 7 (a tap beside the language panel) go back to the main panel; 8, 9 and 10 pick
     * "follow system", Chinese and English.
     */
    private void onSettingsClick(View view) {
        NativeMovieSettingsOverlay target = this.settings;
        switch (this.index) {
            case 0:
                target.deferred.invoke();
                return;
            case 1:
                target.currentPanel = Panel.LANGUAGE;
                target.rebuild();
                return;
            case 2:
                NativeMovieSettingsOverlay.startUpload(target, view);
                return;
            case 3:
                target.currentPanel = Panel.LOGOUT;
                target.rebuild();
                return;
            case 5:
                target.checkForUpdate();
                return;
            case 6:
            case 7:
                target.currentPanel = Panel.MAIN;
                target.rebuild();
                return;
            case 8:
                target.applyLanguage("auto");
                return;
            case 9:
                target.applyLanguage("zh");
                return;
            case 10:
                target.applyLanguage("en");
                return;
            default:
                throw new IllegalStateException("unknown settings click " + this.index);
        }
    }
}
