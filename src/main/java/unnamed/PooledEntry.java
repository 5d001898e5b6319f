package unnamed;

/** A reusable key/value slot taken from and returned to a pool. */
public final class PooledEntry {
    public Object key;
    public Object value;
}
