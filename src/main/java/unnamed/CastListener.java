package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieDetailActivity;

/**
 * Detail page callbacks by kind. 4: an episode picked in the episode picker closes it and starts
 * that episode. 5: a focused cast card (by position) is brought to the middle of the cast row.
 */
public final class CastListener implements Transform {
    public final int kind;
    public final NativeMovieDetailActivity activity;

    public CastListener(int kind, NativeMovieDetailActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        if (this.kind == 4) {
            this.activity.closeEpisodeOverlay();
            this.activity.play((MediaInfo) value);
        } else {
            this.activity.castRecycler.scrollToPositionWithRetry(((Number) value).intValue(), 0);
        }
        return Unit2.INSTANCE;
    }
}
