package unnamed;

import java.util.Iterator;

public final class CharSpan implements Iterable {
    public final char start;
    public final char end;
    public final int step;

    static {
        new CharSpan('\u0001', '\u0000');
    }

    public CharSpan(char c, char c2) {
        this.start = c;
        this.end = (char) RuntimeSupport.progressionLastElement(c, c2, 1);
        this.step = 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof CharSpan) {
            if (!this.isEmpty() || !((CharSpan) obj).isEmpty()) {
                CharSpan charSpan = (CharSpan) obj;
                if (this.start != charSpan.start || this.end != charSpan.end) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (this.isEmpty()) {
            return -1;
        }
        return (this.start * 31) + this.end;
    }

    public final boolean isEmpty() {
        return RuntimeSupport.compare(this.start, this.end) > 0;
    }

    @Override
    public final Iterator iterator() {
        return new RangeIterator(this.start, this.end, this.step);
    }

    @Override
    public final String toString() {
        return this.start + ".." + this.end;
    }
}
