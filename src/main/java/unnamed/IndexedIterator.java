package unnamed;

import java.util.Iterator;

/** Walks source and gives each element with its position, as an IndexedValue. */
public final class IndexedIterator implements Iterator {
    public final Iterator source;
    private int index;

    public IndexedIterator(Iterator source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        return new IndexedValue(index++, source.next());
    }
}
