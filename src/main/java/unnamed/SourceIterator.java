package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator of a FilteredSequence: looks ahead in the source for the next element that passes.
 * state: -1 not looked yet, 0 no more elements, 1 nextItem holds the next element.
 */
public final class SourceIterator implements Iterator {
    public final FilteredSequence sequence;
    public final Iterator source;
    public int state = -1;
    public Object nextItem;

    public SourceIterator(FilteredSequence sequence) {
        this.sequence = sequence;
        this.source = sequence.sequence.iterator();
    }

    private void calcNext() {
        while (source.hasNext()) {
            Object item = source.next();
            if (((Boolean) sequence.predicate.invoke(item)).booleanValue() == sequence.sendWhen) {
                nextItem = item;
                state = 1;
                return;
            }
        }
        state = 0;
    }

    @Override
    public boolean hasNext() {
        if (state == -1) {
            calcNext();
        }
        return state == 1;
    }

    @Override
    public Object next() {
        if (state == -1) {
            calcNext();
        }
        if (state == 0) {
            throw new NoSuchElementException();
        }
        Object result = nextItem;
        nextItem = null;
        state = -1;
        return result;
    }
}
