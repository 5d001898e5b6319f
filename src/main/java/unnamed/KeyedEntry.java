package unnamed;

/**
 * An item known by one or more ids; MediaItemIndex keys it by the first.
 */
public final class KeyedEntry {
    public final long[] ids;

    public KeyedEntry(long[] ids) {
        this.ids = ids;
    }
}
