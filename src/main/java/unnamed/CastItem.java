package unnamed;

/**
 * One cast card of the search screen's cast tab grid: its index among itemCount casts, the cast
 * and the layout mode. Equal when all four are equal.
 */
public final class CastItem implements CellKey {
    public final int itemIndex;
    public final int itemCount;
    public final NativeMovieSearchCast cast;
    public final CellMode mode;

    public CastItem(int itemIndex, int itemCount, NativeMovieSearchCast cast, CellMode mode) {
        this.itemIndex = itemIndex;
        this.itemCount = itemCount;
        this.cast = cast;
        this.mode = mode;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CastItem)) {
            return false;
        }
        CastItem item = (CastItem) other;
        return itemIndex == item.itemIndex && itemCount == item.itemCount && cast.equals(item.cast) && mode == item.mode;
    }

    @Override
    public int hashCode() {
        return ((itemIndex * 31 + itemCount) * 31 + cast.hashCode()) * 31 + mode.hashCode();
    }
}
