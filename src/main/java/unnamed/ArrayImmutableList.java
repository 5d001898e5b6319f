package unnamed;

/**
 * The array-backed read-only list (Guava's RegularImmutableList) that ImmutableList2's factories
 * build. It owns its array: nobody writes to it after construction. EMPTY is the shared empty list.
 */
public final class ArrayImmutableList extends ImmutableList2 {
    public static final ArrayImmutableList EMPTY = new ArrayImmutableList(EMPTY_ARRAY);

    public final Object[] array;

    public ArrayImmutableList(Object[] array) {
        this.array = array;
    }

    @Override
    public int size() {
        return array.length;
    }

    @Override
    public Object get(int index) {
        return array[index];
    }

    @Override
    public Object[] backingArray() {
        return array;
    }

    @Override
    public int arrayStart() {
        return 0;
    }

    @Override
    public int arrayEnd() {
        return array.length;
    }

    @Override
    public boolean isPartial() {
        return false;
    }

    @Override
    public int copyTo(int offset, Object[] destination) {
        System.arraycopy(array, 0, destination, offset, array.length);
        return offset + array.length;
    }
}
