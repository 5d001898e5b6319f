package unnamed;

/**
 * The small sorted map whose entries are SafeMapEntry; once made immutable it refuses changes
 * made through its entries.
 */
public abstract class SmallSortedMap {
    public boolean isImmutable;

    /** Throws when the map may no longer change. */
    public final void b() {
        if (isImmutable) {
            throw new UnsupportedOperationException();
        }
    }
}
