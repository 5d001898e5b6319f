package unnamed;

import java.util.Iterator;

/**
 * Generated sequence: b holds the first value (a ValueHolder), c the Transform that derives each
 * next value from the previous one; a null value ends it (see GenerateIterator). kind is the
 * variant number of the merged sequence class this came from; 1, the generator, is the only variant
 * built.
 */
public final class z20 implements ElementSequence {
    public final Object b;
    public final int kind;
    public final Object c;

    public z20(Object b, int kind, Object c) {
        this.b = b;
        this.kind = kind;
        this.c = c;
    }

    @Override
    public Iterator iterator() {
        return new GenerateIterator(this);
    }
}
