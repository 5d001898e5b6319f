/*
 * Elements are pulled from the source only when hasNext is asked. Whether seen is null decides the
 * mode: with seen the iterator yields distinct elements, without it each element is mapped.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A lazy pass over a sequence: the one-argument form drops repeated elements (distinct), the
 * two-argument form maps each element of another pass through transform.
 */
public final class DistinctMapIterator implements Iterator {
    public final Iterator source;
    public final Transform transform;
    public final HashSet seen;
    /**
     * While ready is set, nextItem holds a fetched element that has not been returned yet, so
     * calling hasNext again consumes no more of the source.
     */
    public boolean ready;
    public Object nextItem;

    public DistinctMapIterator(ElementSequence source) {
        this.source = source.iterator();
        this.transform = null;
        this.seen = new HashSet();
    }

    public DistinctMapIterator(DistinctMapIterator source, Transform transform) {
        this.source = source;
        this.transform = transform;
        this.seen = null;
    }

    @Override
    public boolean hasNext() {
        // In distinct mode the loop skips elements that are already in seen, so a source of 1, 2,
        // 1, 3 yields 1, 2, 3. In mapping mode it stops after one element.
        while (!this.ready && this.source.hasNext()) {
            Object item = this.source.next();
            if (this.seen == null) {
                this.nextItem = this.transform.invoke(item);
                this.ready = true;
            } else if (this.seen.add(item)) {
                this.nextItem = item;
                this.ready = true;
            }
        }
        return this.ready;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Clearing ready lets the next hasNext pull a new element from the source.
        this.ready = false;
        return this.nextItem;
    }
}
