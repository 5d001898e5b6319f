package unnamed;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

/**
 * Hash map kept in flat arrays (Guava's CompactHashMap), whose entry and key sets are
 * CollectionView. Keys and values sit in parallel arrays, packed in insertion order. table is one
 * int array: its first mask() slots are the buckets, each 1 + the index of the first entry of its
 * chain, and after them comes one slot per entry, 1 + the index of the next entry in its chain (0
 * ends a chain). Removing an entry moves the last entry into its slot, so the arrays stay packed.
 * A table that is a Map is a plain delegate map that takes over all work; a null table means the
 * arrays were never allocated.
 */
public final class CompactStore {
    /** What find returns for a key that is not there. */
    public static final Object ABSENT = new Object();

    public Object table;
    public Object[] keys;
    public Object[] values;
    public int size;
    public int modCount;

    public Map map() {
        return table instanceof Map ? (Map) table : null;
    }

    public boolean isClosed() {
        return table == null;
    }

    /** The bucket mask: the bucket count minus one. */
    public int hash() {
        return mask() - 1;
    }

    /** The bucket count, a power of two; the entry links start at this slot of table. */
    public int mask() {
        return ((int[]) table).length - keys.length;
    }

    public Object[] keys() {
        return keys;
    }

    public Object[] values() {
        return values;
    }

    public int size() {
        Map map = map();
        return map != null ? map.size() : size;
    }

    public static int bucket(Object key, int hashMask) {
        int h = Objects.hashCode(key);
        return (h ^ (h >>> 16)) & hashMask;
    }

    /**
     * Index of the entry holding both key and value, or -1. Arguments as CompactStore keeps them:
     * bucket mask, table, bucket count, keys and values.
     */
    public static int findEntry(Object key, Object value, int hashMask, Object table, int bucketCount, Object[] keys, Object[] values) {
        int[] slots = (int[]) table;
        int i = slots[bucket(key, hashMask)] - 1;
        while (i >= 0) {
            if (Objects.equals(keys[i], key) && Objects.equals(values[i], value)) {
                return i;
            }
            i = slots[bucketCount + i] - 1;
        }
        return -1;
    }

    public int indexOf(Object key) {
        if (isClosed()) {
            return -1;
        }
        int[] slots = (int[]) table;
        int i = slots[bucket(key, hash())] - 1;
        while (i >= 0 && !Objects.equals(keys[i], key)) {
            i = slots[mask() + i] - 1;
        }
        return i;
    }

    public boolean containsKey(Object key) {
        Map map = map();
        return map != null ? map.containsKey(key) : indexOf(key) != -1;
    }

    /**
     * Unlinks entry index from its chain and moves the last entry (at size - 1; the caller lowers
     * size afterwards) into its slot.
     */
    public void removeAt(int index, int hashMask) {
        int[] slots = (int[]) table;
        int links = hashMask + 1;
        // Whichever slot points at index (its bucket or the entry before it) skips it.
        slots[slotPointingAt(slots, index, hashMask)] = slots[links + index];
        int last = size - 1;
        if (index < last) {
            slots[slotPointingAt(slots, last, hashMask)] = index + 1;
            keys[index] = keys[last];
            values[index] = values[last];
            slots[links + index] = slots[links + last];
        }
        keys[last] = null;
        values[last] = null;
        slots[links + last] = 0;
    }

    private int slotPointingAt(int[] slots, int index, int hashMask) {
        int slot = bucket(keys[index], hashMask);
        while (slots[slot] != index + 1) {
            slot = hashMask + 1 + slots[slot] - 1;
        }
        return slot;
    }

    /** Removes key and returns its value, or ABSENT when the key is not there. */
    public Object find(Object key) {
        int index = indexOf(key);
        if (index == -1) {
            return ABSENT;
        }
        Object value = values[index];
        removeAt(index, hash());
        size--;
        modCount += 32;
        return value;
    }

    public void clear() {
        if (isClosed()) {
            return;
        }
        modCount += 32;
        Map map = map();
        if (map != null) {
            map.clear();
            return;
        }
        Arrays.fill((int[]) table, 0);
        Arrays.fill(keys, 0, size, null);
        Arrays.fill(values, 0, size, null);
        size = 0;
    }
}
