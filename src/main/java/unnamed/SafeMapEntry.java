/*
 * A mutable SmallSortedMap entry that orders by key and follows the Map.Entry rules for equality,
 * hashing and text. setValue calls owner.b() before it swaps in the new value.
 */
package unnamed;

import java.util.Map;

public final class SafeMapEntry implements Map.Entry, Comparable {
    public final SmallSortedMap owner;
    public final Comparable key;
    public Object value;

    public SafeMapEntry(SmallSortedMap owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    /**
     * The other object is cast to SafeMapEntry, so any other type throws ClassCastException. A
     * null key throws NullPointerException.
     */
    @Override
    public final int compareTo(Object other) {
        return this.key.compareTo(((SafeMapEntry) other).key);
    }

    /**
     * It equals any Map.Entry with an equal key and value, null matching null, including entries
     * of other implementations.
     */
    @Override
    public final boolean equals(Object other) {
        if (other != this) {
            if (other instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) other;
                Object otherKey = entry.getKey();
                Comparable key = this.key;
                if (key == null ? otherKey == null : key.equals(otherKey)) {
                    Object value = this.value;
                    Object otherValue = entry.getValue();
                    if (value == null ? otherValue == null : value.equals(otherValue)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    /**
     * Key hash XOR value hash, as Map.Entry specifies, so equal entries hash alike. Example: key
     * hash 6 and value hash 3 give 5.
     */
    @Override
    public final int hashCode() {
        Comparable key = this.key;
        int keyHash = key == null ? 0 : key.hashCode();
        Object value = this.value;
        return (value != null ? value.hashCode() : 0) ^ keyHash;
    }

    /**
     * The old value is returned. owner.b() runs first, so if it throws, the value stays unchanged.
     */
    @Override
    public final Object setValue(Object newValue) {
        this.owner.b();
        Object oldValue = this.value;
        this.value = newValue;
        return oldValue;
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
