package unnamed;

/**
 * Entries sorted by an int key: keys[i] is the key of entries[i], ascending, so a key is found
 * by binary search (MediaUtils.firstIndexAfter).
 */
public final class KeyedTable {
    public final int[] keys;
    public final Object[] entries;

    public KeyedTable(int[] keys, Object[] entries) {
        this.keys = keys;
        this.entries = entries;
    }
}
