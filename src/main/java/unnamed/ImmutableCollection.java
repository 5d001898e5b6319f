/*
 * Read-only collection base: every mutator throws UnsupportedOperationException, and subclasses
 * supply iteration, containment and copyTo. toArray returns a slice of a backing array when a
 * subclass exposes one and otherwise allocates and fills through copyTo; serialization substitutes
 * a SerializedForm holding the elements.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    private static final long serialVersionUID = 912559;

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean addAll(Collection newElements) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public abstract boolean contains(Object obj);

    /**
     * Null by default, which sends toArray down the allocate-and-copy path; a subclass returning
     * an array must also override arrayStart and arrayEnd, which throw otherwise.
     */
    public Object[] backingArray() {
        return null;
    }

    public abstract ImmutableList2 asList();

    public int arrayEnd() {
        throw new UnsupportedOperationException();
    }

    public abstract ElementIterator createIterator();

    @Override // java.util.AbstractCollection, java.lang.Iterable
    public Iterator iterator() {
        return createIterator();
    }

    public int arrayStart() {
        throw new UnsupportedOperationException();
    }

    public abstract boolean isPartial();

    /**
     * Rejects direct deserialization, so instances are rebuilt only from the SerializedForm
     * written by writeReplace.
     */
    private void readObject(ObjectInputStream stream) throws InvalidObjectException {
        throw new InvalidObjectException("Use SerializedForm");
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final Object[] toArray(Object[] input) {
        input.getClass();
        int size = size();
        // A too-short array is replaced by one of the same runtime type as input, so a String[]
        // argument yields a String[] result.
        if (input.length < size) {
            Object[] backingArray = backingArray();
            if (backingArray != null) {
                int start = arrayStart();
                // Copies only the live range from start to end and returns it at once, skipping
                // copyTo.
                return Arrays.copyOfRange(backingArray, start, arrayEnd(), input.getClass());
            }
            // Shrinking to length zero first makes the next copyOf produce an array of nulls that
            // copyTo then fills.
            if (input.length != 0) {
                input = Arrays.copyOf(input, 0);
            }
            Object[] elements = Arrays.copyOf(input, size);
            input = elements;
        } else if (input.length > size) {
            // Following the Collection contract, a null just past the last element marks the end:
            // for size 3 and length 5, slots 0 to 2 hold elements and slot 3 becomes null.
            input[size] = null;
        }
        copyTo(0, input);
        return input;
    }

    public Object writeReplace() {
        Object[] asArray = toArray(EMPTY_ARRAY);
        return new SerializedForm(asArray);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final Spliterator spliterator() {
        return Spliterators.spliterator(this, 1296);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final Object[] toArray() {
        // An empty collection returns the shared EMPTY_ARRAY itself, since its length already
        // equals the size 0; a nonempty one gets a new Object array.
        Object[] objArr = EMPTY_ARRAY;
        return toArray(objArr);
    }

    public abstract int copyTo(int offset, Object[] destination);
}
