package unnamed;

import java.util.Iterator;

/**
 * An iterator that cannot change its source (Guava's UnmodifiableIterator): remove always throws.
 * The read-only collections hand these out from createIterator.
 */
public abstract class ElementIterator implements Iterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
