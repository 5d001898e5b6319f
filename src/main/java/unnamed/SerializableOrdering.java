/*
 * Ordering that delegates comparison, hashing and its string form to a wrapped Comparator and can
 * be serialized. Two instances are equal only when they wrap the very same comparator object,
 * because equals compares references rather than calling the comparator's equals. Equal instances
 * therefore share a hash code. The serialVersionUID is fixed at 0 in a static block.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

public final class SerializableOrdering extends OrderingBase implements Serializable {
    private static final long serialVersionUID;
    public final Comparator comparator;

    @Override
    public final int compare(Object left, Object right) {
        return this.comparator.compare(left, right);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SerializableOrdering) {
            return this.comparator == ((SerializableOrdering) o).comparator;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.comparator.hashCode();
    }

    @Override
    public final String toString() {
        return this.comparator.toString();
    }

    static {
        serialVersionUID = 0;
    }

    public SerializableOrdering(Comparator comparator) {
        super(0);
        this.comparator = comparator;
    }
}
