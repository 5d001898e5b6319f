package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/** The card list of one home row (NativeMovieSectionView); it lays out and scrolls as RecyclerView does. */
public final class NativeMovieRowList extends RecyclerView {
    /** Which of the app's row lists this is (the home row passes 0); nothing reads it. */
    public final int kind;

    public NativeMovieRowList(Context context, int kind) {
        super(context);
        this.kind = kind;
    }
}
