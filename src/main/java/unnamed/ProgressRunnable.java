package unnamed;

import android.view.ViewGroup;

import com.lorrevex.app.nativemovie.NativeMovieUpdateOverlay;

/**
 * Posted on the update prompt's progress track (kind 3) once it has its width: sizes the fill to
 * progress percent of it.
 */
public final class ProgressRunnable implements Runnable {
    public final int progress;
    public final int kind;
    public final NativeMovieUpdateOverlay overlay;

    public ProgressRunnable(int progress, int kind, NativeMovieUpdateOverlay overlay) {
        this.progress = progress;
        this.kind = kind;
        this.overlay = overlay;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams params = overlay.progressFill.getLayoutParams();
        params.width = overlay.progressTrack.getWidth() * progress / 100;
        overlay.progressFill.setLayoutParams(params);
    }
}
