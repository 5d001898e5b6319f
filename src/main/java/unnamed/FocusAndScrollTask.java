/*
 * Deferred focus and scroll step for the movie grids, chosen by mode. Mode 0 forwards to
 * NativeMovieCardAdapter.requestFocusAt, and every mode other than 0 and 1 forwards to
 * NativeMovieHomeAdapter.scrollToItem, both with the stored RecyclerView, index and previousIndex.
 * Mode 1 checks whether a focus request tracked by the layout manager's focusTracker has settled.
 * It clears the tracker once the requested item holds focus in an idle, laid-out grid, or steps
 * the scroll back one card when focus has arrived but layout is still pending.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;

public final class FocusAndScrollTask implements Runnable {
    public final KeyEvent.Callback host;
    public final int index;
    public final int previousIndex;
    public final Object owner;
    public final int mode;

    /**
     * Always mode 1: owner is the layout manager and host is the home activity.
     */
    public FocusAndScrollTask(FocusAwareGridLayoutManager layoutManager, int index, NativeMovieHomeActivity activity, int previousIndex) {
        this.mode = 1;
        this.owner = layoutManager;
        this.index = index;
        this.host = activity;
        this.previousIndex = previousIndex;
    }

    /**
     * When run, owner is cast by mode: to NativeMovieCardAdapter for 0 and to
     * NativeMovieHomeAdapter for any mode other than 0 and 1. The adapter passed must therefore
     * match the mode, and mode must not be 1, since mode 1 casts owner to
     * FocusAwareGridLayoutManager.
     */
    public FocusAndScrollTask(RecyclerAdapter recyclerAdapter, RecyclerView recyclerView, int index, int previousIndex, int mode) {
        this.mode = mode;
        this.owner = recyclerAdapter;
        this.host = recyclerView;
        this.index = index;
        this.previousIndex = previousIndex;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int previousIndex = this.previousIndex;
        int index = this.index;
        KeyEvent.Callback callback = this.host;
        Object obj = this.owner;
        switch (mode) {
            case 0:
                ((NativeMovieCardAdapter) obj).requestFocusAt((RecyclerView) callback, index, previousIndex);
                return;
            case 1:
                FocusAwareGridLayoutManager layoutManager = (FocusAwareGridLayoutManager) obj;
                NativeMovieHomeActivity activity = (NativeMovieHomeActivity) callback;
                Integer target = layoutManager.focusTracker.position;
                // Work happens only while the tracker still targets this task's index; a newer
                // request for another position turns this run into a no-op.
                if (target != null && target.intValue() == index) {
                    View grid = activity.gridRecycler;
                    if (grid == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                        throw null;
                    }
                    View focused = grid.findFocus();
                    // Ends as the adapter position of the focused item. It is null when nothing in
                    // the grid has focus, when either lookup returns null, or when the position is
                    // -1.
                    Integer focusedPosition;
                    if (focused != null) {
                        RecyclerView recyclerView = activity.gridRecycler;
                        if (recyclerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                            throw null;
                        }
                        View itemView = recyclerView.D(focused);
                        ViewHolderBase holder;
                        if (itemView == null) {
                            holder = null;
                        } else {
                            holder = recyclerView.L(itemView);
                        }
                        if (holder != null) {
                            int position = holder.getAdapterPosition();
                            if (position == -1) {
                                focusedPosition = null;
                            } else {
                                focusedPosition = Integer.valueOf(position);
                            }
                        } else {
                            focusedPosition = null;
                        }
                    } else {
                        focusedPosition = null;
                    }
                    RecyclerView recyclerView2 = activity.gridRecycler;
                    if (recyclerView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                        throw null;
                    }
                    // Scroll state 0 means the grid is not scrolling.
                    boolean idle = recyclerView2.getScrollState() == 0;
                    RecyclerView recyclerView3 = activity.gridRecycler;
                    if (recyclerView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                        throw null;
                    }
                    // True only when the check on the grid returns false and no layout has been
                    // requested.
                    boolean laidOut;
                    if (!recyclerView3.Q()) {
                        View view = activity.gridRecycler;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                            throw null;
                        }
                        laidOut = !view.isLayoutRequested();
                    } else {
                        laidOut = false;
                    }
                    GridScrollState tracker = layoutManager.focusTracker;
                    GridScrollMode state = tracker.mode;
                    // The requested item holds focus: the pending request is done.
                    if (state != GridScrollMode.IDLE && Intrinsics.areEqual(focusedPosition, tracker.position) && idle && laidOut) {
                        // Clearing position also turns later runs of this task into no-ops, since
                        // they require the tracker to target their index.
                        tracker.mode = GridScrollMode.IDLE;
                        tracker.position = null;
                        tracker.handled = false;
                    } else if (previousIndex > 0 && focusedPosition != null && focusedPosition.intValue() == index && idle && !laidOut) {
                        activity.scrollCardsTo(previousIndex - 1);
                    }
                }
                return;
            default:
                ((NativeMovieHomeAdapter) obj).scrollToItem((RecyclerView) callback, index, previousIndex);
                return;
        }
    }
}
