package unnamed;

import android.view.View;

import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;

/**
 * Finishes a grid reload once the grid has laid out (reloadGrid): shows the grid, puts it back at
 * the tab's saved scroll anchor unless reset, and focuses the tab's saved card when focus is in
 * the grid or nowhere. Does nothing when a newer reload or another tab took over.
 */
public final class LayoutAction implements Task {
    public final int generation;
    public final NativeMovieHomeActivity activity;
    public final HomeSection tab;
    public final boolean reset;

    public LayoutAction(int generation, NativeMovieHomeActivity activity, HomeSection tab, boolean reset) {
        this.generation = generation;
        this.activity = activity;
        this.tab = tab;
        this.reset = reset;
    }

    @Override
    public Object invoke() {
        NativeMovieHomeActivity activity = this.activity;
        if (activity.focusGeneration != this.generation || activity.currentTab != this.tab
                || activity.isFinishing() || activity.isDestroyed()) {
            return Unit2.INSTANCE;
        }
        View grid = activity.gridRecycler;
        grid.setVisibility(View.VISIBLE);
        NativeMovieGridScrollAnchor anchor = (NativeMovieGridScrollAnchor) activity.tabSavedFocus.get(this.tab);
        if (!this.reset && anchor != null && activity.gridLayoutManager != null) {
            activity.gridLayoutManager.q1(anchor.position, anchor.offset);
        }
        View focused = activity.getCurrentFocus();
        if (focused == null || grid.findFocus() != null) {
            activity.focusGridItem(this.reset ? 0 : activity.getSavedGridPosition(this.tab));
        }
        return Unit2.INSTANCE;
    }
}
