/*
 * An immutable list view whose elements occupy every second slot of a backing array, beginning at
 * offset, with length elements in total.
 */
package unnamed;

import java.util.Objects;

public final class ArraySliceList extends ImmutableList2 {
    public final transient Object[] elements;
    public final transient int length;
    public final transient int offset;

    public ArraySliceList(Object[] elements, int offset, int length) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int i) {
        CoreHelpers.checkElementIndex(i, this.length);
        // Elements sit in every second slot, starting at offset.
        Object obj = this.elements[(i * 2) + this.offset];
        // A null in a selected slot throws NullPointerException instead of being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final boolean isPartial() {
        return true;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}
