/*
 * Holds an item index and a column count as a value with field-wise equality, a combined hash and
 * a readable text form.
 */
package unnamed;

public final class SearchGridCellInfo {

    public final int itemIndex;
    public final int columns;

    public SearchGridCellInfo(int itemIndex, int columns) {
        this.itemIndex = itemIndex;
        this.columns = columns;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof SearchGridCellInfo)) {
            return false;
        } else {
            SearchGridCellInfo other = (SearchGridCellInfo) obj;
            if (itemIndex != other.itemIndex) {
                return false;
            } else {
                return columns == other.columns;
            }
        }
    }

    @Override
    public final int hashCode() {
        // For example, itemIndex 2 and columns 4 give 2*31+4=66. Different pairs can share a hash:
        // (0,31) and (1,0) both give 31.
        return itemIndex * 31 + columns;
    }

    @Override
    public final String toString() {
        return "SearchGridCellInfo(itemIndex=" + itemIndex + ", columns=" + columns + ")";
    }
}
