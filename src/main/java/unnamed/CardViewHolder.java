package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieCardView;

/** A list row holding one library card. */
public class CardViewHolder extends ViewHolderBase {
    public final NativeMovieCardView cardView;

    public CardViewHolder(NativeMovieCardView cardView) {
        super(cardView);
        this.cardView = cardView;
    }
}
