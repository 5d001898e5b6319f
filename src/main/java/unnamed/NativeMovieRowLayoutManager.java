package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The layout manager of a home row's card list: a LinearLayoutManager along the given orientation. */
public final class NativeMovieRowLayoutManager extends LinearLayoutManager {
    /** Which of the app's row layouts this is (the home row passes 1); nothing reads it. */
    public final int kind;

    public NativeMovieRowLayoutManager(Context context, int orientation, boolean reverseLayout, int kind) {
        super(context, orientation, reverseLayout);
        this.kind = kind;
    }
}
