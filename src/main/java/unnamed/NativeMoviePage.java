/*
 * An immutable page of items, with its offset within a larger result and the total count. equals,
 * hashCode and toString all use these three fields.
 */
package unnamed;

import java.util.List;

public final class NativeMoviePage {
    public final List items;
    public final int offset;
    public final int total;

    public NativeMoviePage(final int offset, final int total, final List items) {
        this.items = items;
        this.offset = offset;
        this.total = total;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof NativeMoviePage) {
                final NativeMoviePage nativeMoviePage = (NativeMoviePage)o;
                // Items are compared with List.equals, so pages holding equal elements in the same
                // order are equal even when they are different list instances.
                if (this.items.equals(nativeMoviePage.items) && this.offset == nativeMoviePage.offset) {
                    if (this.total == nativeMoviePage.total) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is (items hash × 31 + offset) × 31 + total. For example, items hash 1, offset
        // 20 and total 50 give (31 + 20) × 31 + 50 = 1631.
        return (this.items.hashCode() * 31 + this.offset) * 31 + this.total;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("NativeMoviePage(items=");
        sb.append(this.items);
        sb.append(", offset=");
        sb.append(this.offset);
        sb.append(", total=");
        return ObjectUtil.appendTail(sb, this.total, ")");
    }
}
