/*
 * Value key for a grid cell made of an item index, an item count, a required movie item and a cell
 * mode, with equality and hashing over all four fields.
 */
package unnamed;

public final class MediaCell implements CellKey {
    public final int itemIndex;
    public final int itemCount;
    public final NativeMovieItem item;
    public final CellMode mode;

    public MediaCell(int i, int i2, NativeMovieItem nativeMovieItem, CellMode cellMode) {
        // Only the item is checked; the mode is stored unchecked.
        if (nativeMovieItem == null) {
            throw new NullPointerException();
        }
        this.itemIndex = i;
        this.itemCount = i2;
        this.item = nativeMovieItem;
        this.mode = cellMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof MediaCell) || this.itemIndex != ((MediaCell) obj).itemIndex || this.itemCount != ((MediaCell) obj).itemCount || !Intrinsics.areEqual(this.item, ((MediaCell) obj).item) || this.mode != ((MediaCell) obj).mode) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: index 2 and count 5 give (2×31+5)×31 = 2077, so the result is (item hash +
        // 2077)×31 + mode hash.
        return this.mode.hashCode() + ((this.item.hashCode() + ((this.itemIndex * 31) + this.itemCount) * 31) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder newStringBuilder = ObjectUtil.newStringBuilder(this.itemIndex, "MediaCell(itemIndex=", this.itemCount, ", itemCount=", ", item=");
        newStringBuilder.append(this.item);
        newStringBuilder.append(", mode=");
        newStringBuilder.append(this.mode);
        newStringBuilder.append(")");
        return newStringBuilder.toString();
    }
}
