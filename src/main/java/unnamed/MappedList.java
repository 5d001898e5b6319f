/*
 * Presents a source list as a view whose elements pass through the function each time they are
 * read; nothing is cached, so get, iteration and remove apply the function anew while size,
 * emptiness and range removal act on the source directly.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.function.Function;
import java.util.RandomAccess;

public final class MappedList extends AbstractList implements RandomAccess, Serializable {
    private static final long serialVersionUID = 0;
    public final List source;
    public final Function function;

    public MappedList(List list, Function function) {
        // getClass works as a null check, so a null list fails here with NullPointerException
        // rather than on first use.
        list.getClass();
        this.source = list;
        this.function = function;
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int i) {
        return this.function.apply(this.source.get(i));
    }

    @Override // java.util.AbstractCollection
    public final boolean isEmpty() {
        return this.source.isEmpty();
    }

    @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.Collection, java.lang.Iterable, java.util.List
    public final Iterator iterator() {
        return listIterator();
    }

    @Override // java.util.AbstractList, java.util.List
    public final ListIterator listIterator(int i) {
        // Iteration wraps the source's own list iterator starting at the same index.
        return new TransformingListIterator(this, this.source.listIterator(i), 0);
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object remove(int i) {
        // The element is removed from the source and the caller receives its mapped value.
        return this.function.apply(this.source.remove(i));
    }

    @Override // java.util.AbstractList
    public final void removeRange(int i, int i2) {
        // Clearing the source sublist removes the range in one step; AbstractList's clear relies
        // on this method.
        this.source.subList(i, i2).clear();
    }

    @Override // java.util.AbstractCollection
    public final int size() {
        return this.source.size();
    }
}
