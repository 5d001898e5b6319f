package unnamed;

import java.util.ListIterator;

/**
 * List iterator over a mapped view (Guava's TransformedListIterator): walks the source iterator and
 * passes each element through the view's function. Kind 0 serves a MappedList, any other kind a
 * TransformedSequentialList. remove goes to the source; set and add throw.
 */
public final class TransformingListIterator implements ListIterator {
    public final Object owner;
    public final ListIterator source;
    public final int kind;

    public TransformingListIterator(Object owner, ListIterator source, int kind) {
        this.owner = owner;
        this.source = source;
        this.kind = kind;
    }

    public Object transform(Object element) {
        switch (kind) {
            case 0:
                return ((MappedList) owner).function.apply(element);
            default:
                return ((TransformedSequentialList) owner).function.apply(element);
        }
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        return transform(source.next());
    }

    @Override
    public boolean hasPrevious() {
        return source.hasPrevious();
    }

    @Override
    public Object previous() {
        return transform(source.previous());
    }

    @Override
    public int nextIndex() {
        return source.nextIndex();
    }

    @Override
    public int previousIndex() {
        return source.previousIndex();
    }

    @Override
    public void remove() {
        source.remove();
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
