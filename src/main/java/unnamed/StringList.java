package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The values of a repeated string field of a built message: each a String, or the ByteString2 it
 * was read as. Builders keep their own list and wrap a copy when they build.
 */
public final class StringList {
    public static final StringList EMPTY = new StringList(Collections.emptyList());

    public final List items;

    public StringList(List items) {
        this.items = items;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StringList && items.equals(((StringList) other).items);
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }
}
