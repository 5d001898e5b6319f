package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid of the directory, genre and search screens: a GridLayoutManager with spanCount spans,
 * whose span sizes come from the screen's NativeMovieSpanSizeLookup.
 */
public final class GridSpanLayoutManager extends GridLayoutManager {
    /** The screen: 0 directory, 1 genre, 2 search, as its NativeMovieSpanSizeLookup kind; nothing reads it. */
    public final int kind;

    public GridSpanLayoutManager(Context context, int spanCount, int kind) {
        super(context, spanCount);
        this.kind = kind;
    }
}
