package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieHeader;

/**
 * The home header's delayed work. 0: stops the refresh spinner. 1: a tab that kept focus for a
 * moment (the pending tab) is handed to the preview callback.
 */
public final class HeaderRunnable implements Runnable {
    public final NativeMovieHeader header;
    public final int kind;

    public HeaderRunnable(NativeMovieHeader header, int kind) {
        this.header = header;
        this.kind = kind;
    }

    @Override
    public void run() {
        NativeMovieHeader header = this.header;
        if (this.kind == 0) {
            header.stopRefreshAnimation();
            return;
        }
        HomeSection tab = header.pendingTab;
        header.pendingTab = null;
        if (tab != null) {
            header.onSettingsClick.invoke(tab);
        }
    }
}
