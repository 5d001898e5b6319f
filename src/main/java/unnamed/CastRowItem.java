package unnamed;

import java.util.List;

/**
 * The horizontal row of cast cards (NativeMovieSearchCast) under the cast heading of the search
 * screen's "All" list. Equal when the section and the casts are equal.
 */
public final class CastRowItem implements CellKey {
    public final int sectionId;
    public final List items;

    public CastRowItem(int sectionId, List items) {
        this.sectionId = sectionId;
        this.items = items;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CastRowItem && sectionId == ((CastRowItem) other).sectionId
                && items.equals(((CastRowItem) other).items);
    }

    @Override
    public int hashCode() {
        return sectionId * 31 + items.hashCode();
    }
}
