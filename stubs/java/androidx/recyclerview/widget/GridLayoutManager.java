// Stand-in for androidx.recyclerview.widget.GridLayoutManager (see RecyclerView.java for why): a
// LinearLayoutManager whose rows are groups of positions filling F spans, as its span size lookup K
// says.
package androidx.recyclerview.widget;

import android.content.Context;

import unnamed.ModuloResolver;
import unnamed.ScrollHelper;

public class GridLayoutManager extends LinearLayoutManager {
    /** The span count. */
    public int F;
    /** The span size lookup; each position takes one span by default. */
    public ScrollHelper K = new ModuloResolver();

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        F = Math.max(1, spanCount);
    }

    /** setSpanCount. */
    public void D1(int spanCount) {
        if (spanCount == F) {
            return;
        }
        F = Math.max(1, spanCount);
        K.invalidateSpanIndexCache();
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }

    @Override
    int rowStart(int position) {
        while (position > 0 && K.getSpanIndex(position, F) != 0) {
            position--;
        }
        return position;
    }

    @Override
    int rowEnd(int start, int count) {
        int end = start + 1;
        while (end < count && K.getSpanIndex(end, F) != 0) {
            end++;
        }
        return end;
    }

    @Override
    int[] slot(int position, int crossSize) {
        int index = K.getSpanIndex(position, F);
        int size = Math.min(F, K.getSpanSize(position));
        int from = crossSize * index / F;
        return new int[]{from, crossSize * (index + size) / F - from};
    }
}
