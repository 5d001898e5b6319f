package unnamed;

import androidx.leanback.widget.GridLayoutManager;

/** What a grid (Grid) asks of the layout manager (j) it lays items out for. */
public abstract class GridItemProvider {
    public GridLayoutManager j;

    /** The number of items. */
    public abstract int A();

    /** Makes the item at index into item[0], for appending or prepending; returns its size. */
    public abstract int u(int index, boolean append, Object[] item, boolean disappearing);

    /** Places item, the one at index, in row with its start at edge. */
    public abstract void t(Object item, int index, int size, int row, int edge);

    /** The start edge of the laid out item at index. */
    public abstract int D(int index);

    /** The size of the laid out item at index. */
    public abstract int G(int index);
}
