package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrevex.app.nativemovie.NativeMovieGenreActivity;

/** Loads the genre grid's next page once the last visible card is within two rows of the end. */
public final class NativeMovieScrollRecoveryListener extends RecyclerScrollListener {
    public final int kind;
    public final NativeMovieGenreActivity activity;

    public NativeMovieScrollRecoveryListener(int kind, NativeMovieGenreActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView) {
        NativeMovieGenreActivity activity = this.activity;
        int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).b1();
        if (lastVisible >= activity.gridAdapter.items.size() - activity.metrics.spanCount * 2) {
            activity.loadPage(false);
        }
    }
}
