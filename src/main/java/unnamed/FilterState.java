/*
 * Immutable pair of an item set and an optional anchor Decoder, with value equality over both;
 * EMPTY holds an empty set and no anchor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class FilterState {
    public static final FilterState EMPTY;

    public final Set items;

    public final Decoder anchor;

    static {
        ArrayList list = new ArrayList();
        EMPTY = new FilterState(CollectionUtils.toSet(list), null);
    }

    public FilterState(Set set, Decoder decoder) {
        this.items = set;
        this.anchor = decoder;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof FilterState) {
            FilterState filterState = (FilterState) obj;
            // items is compared with Set.equals, so order does not matter, and anchors match when
            // both are null or equal.
            if (filterState.items.equals(this.items) && Intrinsics.areEqual(filterState.anchor, this.anchor)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Example: an items hash h with a null anchor gives (h + 1517) * 41, and a non-null anchor
        // adds its own hash.
        int hashCode = this.items.hashCode() + 1517;
        Decoder decoder = this.anchor;
        return (hashCode * 41) + (decoder != null ? decoder.hashCode() : 0);
    }
}
