package unnamed;

import java.util.List;

/** List helpers of the codec probe (Kotlin's minOrNull). */
public final class ListOps {
    private ListOps() {
    }

    /** The smallest element in natural order, or null for an empty list. */
    public static Object minOrNull(List list) {
        Comparable min = null;
        for (Object element : list) {
            if (min == null || ((Comparable) element).compareTo(min) < 0) {
                min = (Comparable) element;
            }
        }
        return min;
    }
}
