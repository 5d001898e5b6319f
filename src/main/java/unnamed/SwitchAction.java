package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieDetailActivity;

/** Saves an audio (kind 0) or subtitle (kind 1) choice for an item as its watch state. */
public final class SwitchAction implements Task {
    public final NativeMovieDetailActivity activity;
    public final MediaInfo media;
    public final String id;
    public final int kind;

    public SwitchAction(NativeMovieDetailActivity activity, MediaInfo media, String id, int kind) {
        this.activity = activity;
        this.media = media;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        this.activity.repository.updateWatchState(this.media.id, null, this.kind == 0 ? this.id : null, this.kind == 1 ? this.id : null);
        return Unit2.INSTANCE;
    }
}
