package unnamed;

import java.util.Iterator;

/**
 * Generated sequence: b holds the first value (a ValueHolder), c the Transform that derives each
 * next value from the previous one; a null value ends it (see GenerateIterator). kind is the
 * variant number of the merged sequence class this came from: 1 the generator, 2 the sorted
 * sequence (b the source sequence, c the Comparator), 3 the mapped sequence (b the source
 * sequence, c the Transform applied to each element).
 */
public final class DerivedSequence implements ElementSequence {
    public final Object b;
    public final int kind;
    public final Object c;

    public DerivedSequence(Object b, int kind, Object c) {
        this.b = b;
        this.kind = kind;
        this.c = c;
    }

    @Override
    public Iterator iterator() {
        if (kind == 2) {
            // Sorted sequence: b is the source sequence, c the Comparator.
            java.util.ArrayList sorted = new java.util.ArrayList();
            Iterator source = ((ElementSequence) b).iterator();
            while (source.hasNext()) {
                sorted.add(source.next());
            }
            sorted.sort((java.util.Comparator) c);
            return sorted.iterator();
        }
        if (kind == 3) {
            // Mapped sequence: b is the source sequence, c the Transform applied to each element.
            Iterator source = ((ElementSequence) b).iterator();
            Transform transform = (Transform) c;
            return new Iterator() {
                @Override
                public boolean hasNext() {
                    return source.hasNext();
                }

                @Override
                public Object next() {
                    return transform.invoke(source.next());
                }
            };
        }
        return new GenerateIterator(this);
    }
}
