package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;

/**
 * After a jump of the home grid to a position (scrollGridTo), focuses the card there once the
 * grid has laid out, then lets scrollCardsTo confirm it. Runs once; does nothing when the tab,
 * the adapter or the tracked target changed in between.
 */
public final class GridLayoutRestoreListener implements View.OnLayoutChangeListener {
    public final NativeMovieHomeActivity activity;
    public final HomeSection tab;
    public final RecyclerAdapter adapter;
    public final FocusAwareGridLayoutManager layoutManager;
    public final int position;

    public GridLayoutRestoreListener(NativeMovieHomeActivity activity, HomeSection tab, RecyclerAdapter adapter,
                                     FocusAwareGridLayoutManager layoutManager, int position) {
        this.activity = activity;
        this.tab = tab;
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        this.position = position;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        RecyclerView grid = this.activity.gridRecycler;
        Integer target = this.layoutManager.focusTracker.position;
        if (this.activity.currentTab != this.tab || grid.getAdapter() != this.adapter || target == null || target != this.position) {
            return;
        }
        View card = this.layoutManager.s(this.position);
        if (card != null) {
            card.requestFocus();
        }
        this.activity.scrollCardsTo(1);
    }
}
