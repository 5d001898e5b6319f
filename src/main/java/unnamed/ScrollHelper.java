package unnamed;

import android.util.SparseIntArray;

/**
 * A grid layout's span size lookup: how many spans each position takes, and from that which span
 * a position starts in; the span indexes are cached while enabled is set.
 */
public abstract class ScrollHelper {
    public boolean enabled;
    private final SparseIntArray spanIndexCache = new SparseIntArray();

    public abstract int getSpanSize(int position);

    /**
     * The span the position starts in: positions fill a row left to right, and one that doesn't
     * fit in what is left of a row starts the next row.
     */
    public int getSpanIndex(int position, int spanCount) {
        if (enabled) {
            int cached = spanIndexCache.get(position, -1);
            if (cached >= 0) {
                return cached;
            }
        }
        int size = getSpanSize(position);
        int span = 0;
        for (int i = 0; i < position; i++) {
            int itemSize = getSpanSize(i);
            span += itemSize;
            if (span == spanCount) {
                span = 0;
            } else if (span > spanCount) {
                span = itemSize;
            }
        }
        int index = span + size <= spanCount ? span : 0;
        if (enabled) {
            spanIndexCache.put(position, index);
        }
        return index;
    }

    public void invalidateSpanIndexCache() {
        spanIndexCache.clear();
    }

    /** invalidateSpanIndexCache. */
    public void d() {
        invalidateSpanIndexCache();
    }
}
