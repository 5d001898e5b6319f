package unnamed;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The FrozenMap that copyOf and MapBuilder build: a snapshot of a map's entries in their order,
 * with a hash index for lookups. EMPTY is the shared empty map.
 */
public final class RegularFrozenMap extends FrozenMap {
    public static final RegularFrozenMap EMPTY = new RegularFrozenMap(new HashMap());

    public final int size;
    public final FrozenSet entries;
    public final HashMap index;

    public RegularFrozenMap(Map source) {
        this.size = source.size();
        this.index = new HashMap(source);
        Object[] entries = new Object[size];
        Iterator iterator = source.entrySet().iterator();
        for (int i = 0; i < size; i++) {
            Map.Entry entry = (Map.Entry) iterator.next();
            entries[i] = new AbstractMap.SimpleImmutableEntry(entry.getKey(), entry.getValue());
        }
        this.entries = new FrozenSet(entries);
    }

    @Override
    public FrozenSet entrySet() {
        return entries;
    }

    @Override
    public Object get(Object key) {
        return index.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return index.containsKey(key);
    }

    @Override
    public int size() {
        return size;
    }
}
