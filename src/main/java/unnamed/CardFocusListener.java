package unnamed;

import android.view.View;

import com.lorrevex.app.nativemovie.NativeMovieCardView;

/**
 * Focus on a library card: the card animates into or out of its focused look, and a card taking
 * focus reports its position to the card adapter's focus callback.
 */
public final class CardFocusListener implements View.OnFocusChangeListener {
    public final NativeMovieCardView cardView;
    public final CardViewHolder holder;
    public final NativeMovieCardAdapter adapter;
    public final int kind;

    public CardFocusListener(NativeMovieCardView cardView, CardViewHolder holder, NativeMovieCardAdapter adapter, int kind) {
        this.cardView = cardView;
        this.holder = holder;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.cardView.setFocusState(hasFocus, true);
        int position = this.holder.getAdapterPosition();
        if (hasFocus && position != -1) {
            this.adapter.onItemClick.invoke(position);
        }
    }
}
