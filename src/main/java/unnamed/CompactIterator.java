package unnamed;

import java.util.AbstractMap;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a CompactStore's packed arrays: kind 1 yields entries, kind 0 keys. remove drops the last
 * returned entry from the store; a change made elsewhere fails the next call.
 */
public final class CompactIterator implements Iterator {
    public final CompactStore store;
    public final int kind;
    public int index;
    public int lastReturned = -1;
    public int expectedModCount;

    public CompactIterator(CompactStore store, int kind) {
        this.store = store;
        this.kind = kind;
        this.expectedModCount = store.modCount;
    }

    @Override
    public boolean hasNext() {
        return index < store.size;
    }

    @Override
    public Object next() {
        if (store.modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        lastReturned = index++;
        Object key = store.keys[lastReturned];
        switch (kind) {
            case 1:
                return new AbstractMap.SimpleImmutableEntry(key, store.values[lastReturned]);
            default:
                return key;
        }
    }

    @Override
    public void remove() {
        if (store.modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }
        if (lastReturned < 0) {
            throw new IllegalStateException();
        }
        store.find(store.keys[lastReturned]);
        expectedModCount = store.modCount;
        // The last entry moved into the freed slot, so it is visited next.
        index = lastReturned;
        lastReturned = -1;
    }
}
