/*
 * Backs the set directly with the given array, without copying it, so callers must pass distinct
 * elements and must not change the array afterwards.
 */
package unnamed;

import java.util.Set;

/**
 * Read-only set (Guava's ImmutableSet) over an array of distinct elements, kept in the order given.
 * Every change throws; equality and hash follow java.util.Set.
 */
public final class FrozenSet extends ImmutableCollection implements Set {
    public final Object[] elements;

    public FrozenSet(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public int size() {
        return elements.length;
    }

    @Override
    public boolean contains(Object object) {
        // Membership is a linear scan using equals, so a lookup takes time proportional to size.
        for (Object element : elements) {
            if (element.equals(object)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ImmutableList2 asList() {
        // Iteration goes through this list view over the same array, in the stored order.
        return ImmutableList2.of(elements.length, elements);
    }

    @Override
    public ElementIterator createIterator() {
        return asList().createIterator();
    }

    @Override
    public boolean isPartial() {
        return false;
    }

    @Override
    public int copyTo(int offset, Object[] destination) {
        // Returns the next free index: offset 2 with 3 elements returns 5.
        System.arraycopy(elements, 0, destination, offset, elements.length);
        return offset + elements.length;
    }

    @Override
    public boolean equals(Object other) {
        // With distinct elements, equal size plus containsAll means both sets hold the same
        // members.
        return other == this || other instanceof Set && ((Set) other).size() == size() && containsAll((Set) other);
    }

    @Override
    public int hashCode() {
        // Summing element hashes matches the Set contract, so this set hashes like a HashSet with
        // the same members.
        int hash = 0;
        for (Object element : elements) {
            hash += element.hashCode();
        }
        return hash;
    }
}
