package unnamed;

import java.util.List;

/**
 * The horizontal row of media cards under a section heading of the search screen's "All" list.
 * Equal when the section and the items are equal.
 */
public final class ShelfItem implements CellKey {
    public final int sectionId;
    public final List items;

    public ShelfItem(int sectionId, List items) {
        this.sectionId = sectionId;
        this.items = items;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ShelfItem && sectionId == ((ShelfItem) other).sectionId
                && items.equals(((ShelfItem) other).items);
    }

    @Override
    public int hashCode() {
        return sectionId * 31 + items.hashCode();
    }
}
