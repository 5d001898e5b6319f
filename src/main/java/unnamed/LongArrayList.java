/*
 * Growable list of primitive long values, backed by an array whose length may exceed size. Boxed
 * List calls unbox to long paths. Every mutator first calls ensureIsMutable, so the shared EMPTY
 * instance, built immutable, rejects changes. Single adds grow the array by about half again, to
 * at least 10, while a bulk add from another LongArrayList grows it to exactly the new size.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class LongArrayList extends ProtoListBase implements LongListApi, RandomAccess, PrimitiveCollection {
    /**
     * Shared zero-length array, reused so that empty lists allocate nothing.
     */
    public static final long[] EMPTY_ARRAY = new long[0];
    public static final LongArrayList EMPTY = new LongArrayList(EMPTY_ARRAY, 0, false);
    /**
     * Count of live elements; slots from values[size] onward are spare.
     */
    public int size;
    public long[] values;

    public LongArrayList() {
        this(EMPTY_ARRAY, 0, true);
    }

    public LongArrayList(LongArrayList other, boolean isMutable) {
        // Copies only the first size elements, so the copy's capacity equals its size; an empty
        // source reuses EMPTY_ARRAY.
        this(other.size == 0 ? EMPTY_ARRAY : Arrays.copyOf(other.values, other.size), other.size, isMutable);
    }

    @Override
    public void add(int index, Object element) {
        long longValue = (Long) element;
        ensureIsMutable();
        if (index >= 0 && index <= this.size) {
            int size = this.size;
            long[] array = this.values;
            // When there is room, the tail from index moves up one slot in place.
            if (size < array.length) {
                System.arraycopy(array, index, array, index + 1, size - index);
            } else {
                // A full array grows to length*3/2+1, at least 10, so length 0 becomes 10 and 10
                // becomes 16. Elements before index are copied as they are and the rest one slot
                // higher, leaving index free.
                int length = ((array.length * 3) / 2) + 1;
                long[] newArray = new long[Math.max(length, 10)];
                System.arraycopy(this.values, 0, newArray, 0, index);
                System.arraycopy(this.values, index, newArray, index + 1, this.size - index);
                this.values = newArray;
            }
            this.values[index] = longValue;
            this.size++;
            this.modCount++;
            return;
        }
        // index may equal size, which appends, but anything outside 0..size is reported with the
        // index and the size.
        ListErrors.indexOutOfBounds(MessageFormatter.format(index, "Index:", ", Size:"), this.size);
    }

    @Override
    public boolean addAll(Collection objects) {
        ensureIsMutable();
        Charset charset = CharsetUtil.UTF_8;
        objects.getClass();

        label32:
        {
            if (objects instanceof LongArrayList) {
                LongArrayList other = (LongArrayList) objects;
                int otherSize = other.size;
                // Adding an empty LongArrayList changes nothing and returns false.
                if (otherSize == 0) {
                    break label32;
                }

                int newSize = this.size;
                // A combined size above Integer.MAX_VALUE throws OutOfMemoryError instead of
                // wrapping to a negative size.
                if (Integer.MAX_VALUE - newSize < otherSize) {
                    throw new OutOfMemoryError();
                }

                newSize = newSize + otherSize;
                long[] array = this.values;
                // The array grows to exactly newSize, with no extra headroom.
                if (newSize > array.length) {
                    this.values = Arrays.copyOf(array, newSize);
                }

                System.arraycopy(other.values, 0, this.values, this.size, other.size);
                this.size = newSize;
                this.modCount += 1;
                return true;
            }

            // Collections of other types go through the superclass's general addAll.
            return super.addAll(objects);
        }

        return false;
    }

    @Override
    public ProtoListApi mutableCopyWithCapacity(int index) {
        long[] newArray;
        // The requested capacity must be at least size. Capacity 0, possible only when the list is
        // empty, reuses EMPTY_ARRAY; otherwise the array is copied to that length.
        if (index >= this.size) {
            if (index == 0) {
                newArray = EMPTY_ARRAY;
            } else {
                newArray = Arrays.copyOf(this.values, index);
            }
            return new LongArrayList(newArray, this.size, true);
        }
        ListErrors.invalidCapacity();
        return null;
    }

    @Override
    public boolean contains(Object element) {
        return indexOf(element) != -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongArrayList)) {
            // Other list types fall back to the superclass comparison.
            return super.equals(obj);
        }
        LongArrayList list = (LongArrayList) obj;
        if (this.size != list.size) {
            return false;
        }
        long[] thoseValues = list.values;
        // Only the first size slots are compared, so spare capacity never affects equality.
        for (int i = 0; i < this.size; i++) {
            if (this.values[i] != thoseValues[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object get(int index) {
        return Long.valueOf(getLong(index));
    }

    public void addLong(long element) {
        long[] array;
        ensureIsMutable();
        int i = this.size;
        array = this.values;
        // Same growth rule as inserting at an index; the new element goes at position size.
        if (i == array.length) {
            long[] newArray = new long[Math.max(((array.length * 3) / 2) + 1, 10)];
            System.arraycopy(this.values, 0, newArray, 0, this.size);
            this.values = newArray;
        }
        long[] array2 = this.values;
        int i2 = this.size;
        this.size = i2 + 1;
        array2[i2] = element;
    }

    @Override
    public int hashCode() {
        int result = 1;
        for (int i = 0; i < this.size; i++) {
            // Same scheme as List.hashCode, with hashLong used for each element, so an empty list
            // hashes to 1.
            result = (result * 31) + CharsetUtil.hashLong(this.values[i]);
        }
        return result;
    }

    public void checkIndex(int index) {
        if (index < 0 || index >= this.size) {
            ListErrors.indexOutOfBounds(MessageFormatter.format(index, "Index:", ", Size:"), this.size);
        }
    }

    @Override
    public int indexOf(Object obj) {
        // Only Long values can match, so an Integer 5 is not found even when 5L is stored.
        if (!(obj instanceof Long)) {
            return -1;
        }
        long value = ((Long) obj).longValue();
        int size = this.size;
        for (int i = 0; i < size; i++) {
            if (this.values[i] == value) {
                return i;
            }
        }
        return -1;
    }

    public long getLong(int index) {
        checkIndex(index);
        return this.values[index];
    }

    @Override
    public Object remove(int index) {
        ensureIsMutable();
        checkIndex(index);
        long[] array = this.values;
        long removed = array[index];
        int size = this.size;
        // Later elements slide down one slot; removing the last element needs no copy.
        if (index < size - 1) {
            System.arraycopy(array, index + 1, array, index, (size - index) - 1);
        }
        this.size--;
        this.modCount++;
        return Long.valueOf(removed);
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        ensureIsMutable();
        // Moves the elements from toIndex onward down to fromIndex. For example, size 5 with the
        // range 1..3 copies values[3..4] into slots 1..2 and leaves size 3.
        if (toIndex >= fromIndex) {
            long[] array = this.values;
            System.arraycopy(array, toIndex, array, fromIndex, this.size - toIndex);
            this.size -= toIndex - fromIndex;
            this.modCount++;
            return;
        }

        ArgumentChecks.fail("toIndex < fromIndex");
    }

    @Override
    public Object set(int index, Object element) {
        long longValue = ((Long) element).longValue();
        ensureIsMutable();
        checkIndex(index);
        // Returns the replaced value; the size does not change.
        long previous = this.values[index];
        this.values[index] = longValue;
        return Long.valueOf(previous);
    }

    @Override
    public int size() {
        return this.size;
    }

    /**
     * Adopts the given array without copying it; size must not exceed the array's length.
     */
    public LongArrayList(long[] values, int size, boolean isMutable) {
        super(isMutable);
        this.values = values;
        this.size = size;
    }

    @Override
    public boolean add(Object e) {
        // Unboxes the argument: a non-Long throws ClassCastException and null throws
        // NullPointerException.
        addLong(((Long) e).longValue());
        return true;
    }
}
