package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over an arithmetic progression of ints from first to last by step (char ranges pass
 * their chars as ints). next is the value to return next; hasNext turns false after last.
 */
public final class RangeIterator implements Iterator {
    public final int step;
    public final int last;
    public boolean hasNext;
    public int next;

    public RangeIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        this.hasNext = step > 0 ? first <= last : first >= last;
        this.next = hasNext ? first : last;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    public int nextInt() {
        int value = next;
        if (value == last) {
            if (!hasNext) {
                throw new NoSuchElementException();
            }
            hasNext = false;
        } else {
            next += step;
        }
        return value;
    }

    @Override
    public Object next() {
        return Integer.valueOf(nextInt());
    }
}
