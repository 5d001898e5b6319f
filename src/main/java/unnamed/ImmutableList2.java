package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

/**
 * Base of the read-only lists (Guava's ImmutableList): subclasses give size and get, this class
 * gives search, iteration through IndexedIterableView, equality and hash of java.util.List, and
 * throws UnsupportedOperationException on every change. The factories build ArrayImmutableList.
 * EMPTY_ITERATOR (also named EMPTY and EMPTY_VIEW) is the iterator over the empty list.
 */
public abstract class ImmutableList2 extends ImmutableCollection implements List, RandomAccess {
    public static final IndexedIterableView EMPTY_ITERATOR = new IndexedIterableView(new ArrayImmutableList(EMPTY_ARRAY), 0);
    public static final IndexedIterableView EMPTY = EMPTY_ITERATOR;
    public static final IndexedIterableView EMPTY_VIEW = EMPTY_ITERATOR;

    /** A list of the one element. */
    public static ImmutableList2 of(Object element) {
        return new ArrayImmutableList(new Object[] {element});
    }

    /** A list of the first count elements of the array, which it takes over when exactly full. */
    public static ArrayImmutableList of(int count, Object[] elements) {
        if (count == 0) {
            return ArrayImmutableList.EMPTY;
        }
        return new ArrayImmutableList(count < elements.length ? Arrays.copyOf(elements, count) : elements);
    }

    /** The collection itself when it is a whole immutable collection, else a copy. */
    public static ImmutableList2 copyOf(Collection collection) {
        if (collection instanceof ImmutableCollection && !((ImmutableCollection) collection).isPartial()) {
            return ((ImmutableCollection) collection).asList();
        }
        Object[] elements = collection.toArray();
        return of(elements.length, elements);
    }

    /** A copy of the elements sorted by comparator; equal elements keep their order. */
    public static ArrayImmutableList copyOf(Comparator comparator, Iterable elements) {
        Object[] array = CollectionUtils.toList(elements).toArray();
        Arrays.sort(array, comparator);
        return of(array.length, array);
    }

    @Override
    public final ImmutableList2 asList() {
        return this;
    }

    @Override
    public ElementIterator createIterator() {
        return listIterator(0);
    }

    @Override
    public IndexedIterableView listIterator() {
        return listIterator(0);
    }

    @Override
    public IndexedIterableView listIterator(int index) {
        return new IndexedIterableView(this, index);
    }

    @Override
    public boolean contains(Object object) {
        return indexOf(object) >= 0;
    }

    @Override
    public int indexOf(Object object) {
        for (int i = 0; i < size(); i++) {
            if (get(i).equals(object)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object object) {
        for (int i = size() - 1; i >= 0; i--) {
            if (get(i).equals(object)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int copyTo(int offset, Object[] destination) {
        int size = size();
        for (int i = 0; i < size; i++) {
            destination[offset + i] = get(i);
        }
        return offset + size;
    }

    /** A list of elements from (inclusive) to to (exclusive). */
    @Override
    public ImmutableList2 subList(int from, int to) {
        Objects.checkFromToIndex(from, to, size());
        Object[] elements = new Object[to - from];
        for (int i = from; i < to; i++) {
            elements[i - from] = get(i);
        }
        return of(elements.length, elements);
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof List) || ((List) other).size() != size()) {
            return false;
        }
        List list = (List) other;
        for (int i = 0; i < size(); i++) {
            if (!Objects.equals(get(i), list.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        for (int i = 0; i < size(); i++) {
            hash = 31 * hash + get(i).hashCode();
        }
        return hash;
    }
}
