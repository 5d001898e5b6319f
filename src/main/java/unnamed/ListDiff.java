package unnamed;

import java.util.ArrayList;

/**
 * The difference between an old and a new list (ListDiffCallback) as adapter notifications: when both lists
 * hold the same items in the same places, each position whose contents changed is rebound;
 * otherwise everything from the first differing position is rebound as inserted.
 */
public final class ListDiff {
    public final int firstChange;
    public final boolean sameItems;
    public final ArrayList<Integer> changed = new ArrayList<>();

    private ListDiff(ListDiffCallback callback) {
        int oldSize = callback.x();
        int newSize = callback.w();
        int common = Math.min(oldSize, newSize);
        int first = -1;
        boolean sameItems = oldSize == newSize;
        for (int i = 0; i < common; i++) {
            if (!callback.c(i, i)) {
                sameItems = false;
                if (first < 0) {
                    first = i;
                }
            } else if (!callback.b(i, i)) {
                this.changed.add(i);
                if (first < 0) {
                    first = i;
                }
            }
        }
        if (first < 0 && oldSize != newSize) {
            first = common;
        }
        this.firstChange = first;
        this.sameItems = sameItems;
    }

    public static ListDiff calculateDiff(ListDiffCallback callback) {
        return new ListDiff(callback);
    }

    public void dispatchUpdatesTo(RecyclerAdapter adapter) {
        if (this.firstChange < 0) {
            return;
        }
        if (this.sameItems) {
            for (int position : this.changed) {
                adapter.h(position, 1, null);
            }
        } else {
            adapter.notifyItemRangeInserted(this.firstChange, -1);
        }
    }
}
