package unnamed;

import java.util.Comparator;

/** Orders values by the key that key function gives for each, in the given order. */
public final class Policy implements Comparator {
    public final SortKeyFunction key;
    public final PolicyOrder order;

    public Policy(SortKeyFunction key, PolicyOrder order) {
        this.key = key;
        this.order = order;
    }

    @Override
    public int compare(Object first, Object second) {
        return ((Comparable) key.apply(first)).compareTo(key.apply(second));
    }
}
