package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieDetailActivity;

/** Closes the detail page's episode picker without a choice (Back or a backdrop click). */
public final class DetailActivityAction implements Task {
    public final int kind;
    public final NativeMovieDetailActivity activity;

    public DetailActivityAction(int kind, NativeMovieDetailActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        this.activity.closeEpisodeOverlay();
        return Unit2.INSTANCE;
    }
}
