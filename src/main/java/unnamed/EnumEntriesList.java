package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Read-only list of an enum's constants. It serializes as an EnumArrayHolder, which rebuilds the
 * list from the enum class when read back.
 */
public final class EnumEntriesList extends AbstractList implements RandomAccess, Serializable {
    public final Enum[] entries;

    public EnumEntriesList(Enum[] entries) {
        this.entries = entries;
    }

    @Override
    public Object get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }

    private Object writeReplace() {
        return new EnumArrayHolder(entries);
    }
}
