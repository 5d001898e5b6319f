/*
 * Indexes items by the first of their ids in a LinkedHashMap that keeps insertion order, or access
 * order when built with mode 1.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MediaItemIndex {
    public final LinkedHashMap map;

    public MediaItemIndex(final int mode) {
        switch (mode) {
            case 1:
                // access order: iteration runs from least to most recently used
                this.map = new LinkedHashMap<>(0, 0.75F, true);
                return;
            default:
                this.map = new LinkedHashMap<>();
                return;
        }
    }

    /**
     * Items with an empty ids array are ignored. The first item stored under a key is kept, and
     * later items sharing that first id are dropped.
     */
    public void addIfAbsent(final KeyedEntry item) {
        final long[] ids = item.ids;
        if (ids.length > 0) {
            final Long k = ids[0];
            final Map map = this.map;
            if (!map.containsKey(k)) {
                map.put(item.ids[0], item);
            }
        }
    }
}
