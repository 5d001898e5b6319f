package unnamed;

/**
 * A grid that lays items out in rows along one axis (GridLayoutStrategy is its one-row form). It
 * keeps the first (f) and last (g) laid out positions, -1 before any, and asks its provider (b) to
 * make, place and measure items. With c set items step toward smaller coordinates; d is the gap
 * between items and i the position to start from (-1 when none was given).
 */
public abstract class Grid {
    /** The item the provider made last, one slot per row. */
    public final Object[] a = new Object[1];
    public GridItemProvider b;
    public boolean c;
    public int d;
    public int f = -1;
    public int g = -1;
    /** The positions of each row, reused by j. */
    public CircularIntArray[] h;
    public int i = -1;

    /** Appends items after g until the last one reaches toLimit; true when any was added. */
    public abstract boolean b(int toLimit, boolean isInitialFill);

    /** Prepends items before f until the first one reaches toLimit; true when any was added. */
    public abstract boolean m(int toLimit, boolean isInitialFill);

    /** Registers the position to lay out next when scrolling from fromLimit in direction. */
    public abstract void e(int fromLimit, int direction, PrefetchRegistry registry);

    /** The far edge of the item at index; indices, when given, receives its row and index. */
    public abstract int f(int index, boolean findLarge, int[] indices);

    /** The near edge of the item at index; indices, when given, receives its row and index. */
    public abstract int h(int index, boolean findLarge, int[] indices);

    /** The positions from startPos to endPos, per row. */
    public abstract CircularIntArray[] j(int startPos, int endPos);

    /** Where the item at pos sits. */
    public abstract GridLocation k(int pos);

    /** Sets the number of rows, each with an empty position list. */
    public final void n(int rows) {
        h = new CircularIntArray[rows];
        for (int row = 0; row < rows; row++) {
            h[row] = new CircularIntArray();
        }
    }

    /** Whether the last laid out item already reaches toLimit (less the gap d). */
    public final boolean c(int toLimit) {
        if (g < 0) {
            return false;
        }
        return c ? h(g, true, null) <= toLimit + d : f(g, false, null) >= toLimit - d;
    }

    /** Whether the first laid out item already reaches toLimit (less the gap d). */
    public final boolean d(int toLimit) {
        if (f < 0) {
            return false;
        }
        return c ? f(f, true, null) >= toLimit - d : h(f, false, null) <= toLimit + d;
    }
}
