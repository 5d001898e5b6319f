package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieCastView;

/** The holder of one cast card in the detail page's cast row. */
public final class CastViewHolder extends ViewHolderBase {
    public final NativeMovieCastView castView;

    public CastViewHolder(NativeMovieCastView castView) {
        super(castView);
        this.castView = castView;
    }
}
