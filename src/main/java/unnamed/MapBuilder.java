package unnamed;

import java.util.LinkedHashMap;

/**
 * Collects entries in order and builds a FrozenMap of them (Guava's ImmutableMap.Builder). A key
 * put twice is refused.
 */
public final class MapBuilder {
    public final LinkedHashMap entries;

    public MapBuilder(int expectedSize) {
        this.entries = new LinkedHashMap(Math.max(16, expectedSize * 2));
    }

    public MapBuilder put(Object key, Object value) {
        key.getClass();
        value.getClass();
        if (entries.putIfAbsent(key, value) != null) {
            throw new IllegalArgumentException("Multiple entries with same key: " + key);
        }
        return this;
    }

    public FrozenMap build() {
        return new RegularFrozenMap(entries);
    }
}
