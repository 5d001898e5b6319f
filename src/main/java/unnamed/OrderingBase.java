package unnamed;

import java.util.Comparator;

/**
 * Base of the comparators built from others (Guava's Ordering); kind tells which one a subclass
 * is.
 */
public abstract class OrderingBase implements Comparator {
    public final int kind;

    public OrderingBase(int kind) {
        this.kind = kind;
    }
}
