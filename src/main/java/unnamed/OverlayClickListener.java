package unnamed;

import android.view.View;

import com.lorrevex.app.nativemovie.NativeMovieUpdateOverlay;

/**
 * One listener class serves three overlay buttons. The index picks the callback: 0 runs update, 1
 * runs dismiss, and any other value runs the downloader.
 */
public final class OverlayClickListener implements View.OnClickListener {
    public final int index;
    public final NativeMovieUpdateOverlay overlay;

    public OverlayClickListener(NativeMovieUpdateOverlay overlay, int i) {
        this.index = i;
        this.overlay = overlay;
    }

    @Override
    public final void onClick(View view) {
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
}
