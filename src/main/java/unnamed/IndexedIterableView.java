/*
 * Shows either an array of Iterables or an ImmutableList2 as an indexed view of a given size. For
 * each index it returns that Iterable's iterator or the list element.
 */
package unnamed;

import java.io.Serializable;

public final class IndexedIterableView extends AbstractIndexedView {
    public final Serializable source;
    // 0: source is an Iterable array; otherwise an ImmutableList2.
    public final int kind;

    public IndexedIterableView(ImmutableList2 list, int tag) {
        super(list.size(), tag);
        this.kind = 1;
        this.source = list;
    }

    public IndexedIterableView(int size, Iterable[] iterables) {
        super(size, 0);
        this.kind = 0;
        this.source = iterables;
    }

    @Override
    public final Object get(int index) {
        switch (this.kind) {
            case 0:
                // An index outside the array throws ArrayIndexOutOfBoundsException.
                return ((Iterable[]) this.source)[index].iterator();
            default:
                return ((ImmutableList2) this.source).get(index);
        }
    }
}
