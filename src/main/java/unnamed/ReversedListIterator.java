package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

/** Iterates a list from its end: next() is the underlying iterator's previous(). */
public final class ReversedListIterator implements Iterator {
    public final ListIterator delegate;

    public ReversedListIterator(ListIterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return this.delegate.hasPrevious();
    }

    @Override
    public Object next() {
        return this.delegate.previous();
    }
}
