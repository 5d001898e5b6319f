/*
 * A bidirectional list iterator whose cursor sits between elements, from 0 to size. next and
 * previous move that one shared position and read through get.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * A read-only list iterator over positions 0 to size - 1 (Guava's AbstractIndexedListIterator):
 * subclasses give the element at an index, this class keeps the cursor. set and add throw.
 */
public abstract class AbstractIndexedView extends ElementIterator implements ListIterator {
    public final int size;
    public int position;

    /**
     * The position may equal size, which puts the cursor after the last element: with size 3 and
     * position 3, hasNext is false and previous returns get(2).
     */
    public AbstractIndexedView(int size, int position) {
        if (position < 0 || position > size) {
            throw new IndexOutOfBoundsException("position " + position + " out of 0.." + size);
        }
        this.size = size;
        this.position = position;
    }

    public abstract Object get(int index);

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment reads the element at the old cursor and then advances it, so a next
        // followed by previous returns the same element twice.
        return get(position++);
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return get(--position);
    }

    @Override
    public final int previousIndex() {
        // At the start this is -1, as ListIterator expects.
        return position - 1;
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
