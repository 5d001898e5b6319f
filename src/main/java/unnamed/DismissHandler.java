package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieDetailActivity;

/** Closes the detail page's audio/subtitle panel without a choice (backdrop click or Back). */
public final class DismissHandler implements Task {
    public final NativeMovieDetailActivity activity;

    public DismissHandler(NativeMovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        this.activity.dismissTrackOverlay(true);
        return Unit2.INSTANCE;
    }
}
