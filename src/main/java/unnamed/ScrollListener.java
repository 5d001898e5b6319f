package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;

/**
 * Scroll hook by kind. 2: the search results moved, so the tabs bar above them slides with the
 * first row (NativeMovieSearchActivity.syncTabsOffset).
 */
public final class ScrollListener extends RecyclerScrollListener {
    public final int kind;
    public final Object target;

    public ScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView) {
        NativeMovieSearchActivity.syncTabsOffset((NativeMovieSearchActivity) this.target);
    }
}
