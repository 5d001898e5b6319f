/*
 * Binds a movie card view to its strip index, its movie and three direction handlers. It also
 * attaches focus, key and click listener objects to the view, each built with a numeric kind and
 * this holder. focusedPosition and selectedItem are mutable state that the constructor does not
 * set.
 */
package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieCardView;

public final class NativeMovieCardHolder extends CardViewHolder {
    public final NativeMovieCardView cardView;
    public final int stripIndex;
    public final Task movie;
    public final DirectionHandler leftFocusRequester;
    public final StripCardDirectionHandler rightFocusRequester;
    public final DirectionHandler detailProvider;
    public int focusedPosition;
    public NativeMovieItem selectedItem;

    public NativeMovieCardHolder(NativeMovieCardView cardView, int stripIndex, Task movie,
                                 DirectionHandler leftFocusRequester, StripCardDirectionHandler rightFocusRequester,
                                 DirectionHandler detailFocusRequester) {
        super(cardView);
        this.cardView = cardView;
        this.stripIndex = stripIndex;
        this.movie = movie;
        this.leftFocusRequester = leftFocusRequester;
        this.rightFocusRequester = rightFocusRequester;
        this.detailProvider = detailFocusRequester;

        {
            // Pointing the next-focus left and right ids at the card's own id keeps Android's
            // default focus search from leaving the card horizontally.
            cardView.setNextFocusLeftId(cardView.getId());
            cardView.setNextFocusRightId(cardView.getId());
            cardView.setOnFocusChangeListener(new FocusChangeHandler(
                    4, this));
            cardView.setOnKeyListener(new CastKeyListener(
                    4, this));
            cardView.setOnClickListener(new ClickListenerA(
                    10, this));
        }
    }
}
