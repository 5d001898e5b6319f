/*
 * Maps times to item indices and items, with per-index time lookup.
 */
package unnamed;

import java.util.List;

public interface TimeSeriesIndex {
    int indexForTime(long time);

    List getItemsAt(long time);

    int size();

    long timeAt(int index);
}
