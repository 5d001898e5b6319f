package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;
import com.lorrevex.app.nativemovie.NativeMovieUpdateOverlay;

/**
 * Posted by the APK download (ApkDownloadTask 0) to show its progress in the home screen's update
 * overlay; dropped once the updater is closed or the overlay gone.
 */
public final class ProgressNotifier implements Runnable {
    public final UpdateDownloader updater;
    public final InsetsHider hostHolder;
    public final long downloaded;
    public final long total;
    public final int percent;

    public ProgressNotifier(UpdateDownloader updater, InsetsHider hostHolder, long downloaded, long total, int percent) {
        this.updater = updater;
        this.hostHolder = hostHolder;
        this.downloaded = downloaded;
        this.total = total;
        this.percent = percent;
    }

    @Override
    public void run() {
        if (updater.closed) {
            return;
        }
        NativeMovieUpdateOverlay overlay = ((NativeMovieHomeActivity) hostHolder.host).updateOverlay;
        if (overlay != null) {
            overlay.updateProgress(percent, downloaded, total);
        }
    }
}
