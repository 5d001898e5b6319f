package unnamed;


import androidx.recyclerview.widget.RecyclerView;

import java.util.Set;

/**
 * Helpers of the search grids. sizes holds the D-pad key codes (up, down, left, right) that grid
 * cards handle themselves; columnWidth is the width of one of columns cards across a width, with
 * the list's side padding and the spacing the grid decoration puts around every card;
 * retryFocus focuses the child at a position of a list, scrolling to it and trying again after
 * the next layout (DeferredCallback kind 1), at most six times.
 */
public final class GridSizing {
    public static final Set sizes = CollectionUtils2.setOf(new Integer[]{19, 20, 21, 22});

    private GridSizing() {
    }

    public static int columnWidth(int width, int columns, int sidePadding, int spacing) {
        return Math.max(1, (width - 2 * sidePadding - (columns + 1) * spacing) / columns);
    }

    /** True when the child took focus now; otherwise a later attempt is posted. */
    public static boolean retryFocus(RecyclerView list, int position, int attempt) {
        ViewHolderBase holder = list.H(position);
        if (holder != null && holder.itemView.requestFocus()) {
            return true;
        }
        list.i0(position);
        list.post(new DeferredCallback(list, position, attempt, 1));
        return false;
    }
}
