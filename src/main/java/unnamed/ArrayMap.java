package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * A small map kept in two parallel arrays, in insertion order, so that entries can also be read
 * and replaced by index. Suits the few entries of a request's options.
 */
public class ArrayMap {
    public Object[] keys;
    public Object[] values;
    public int size;

    public ArrayMap(int capacity) {
        keys = new Object[Math.max(capacity, 4)];
        values = new Object[keys.length];
    }

    public int indexOfKey(Object key) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    public Object get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? values[index] : null;
    }

    public Object put(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            return setAt(index, value);
        }
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        keys[size] = key;
        values[size] = value;
        size++;
        return null;
    }

    public Object setAt(int index, Object value) {
        Object old = values[index];
        values[index] = value;
        return old;
    }

    public Object removeAt(int index) {
        Object old = values[index];
        System.arraycopy(keys, index + 1, keys, index, size - index - 1);
        System.arraycopy(values, index + 1, values, index, size - index - 1);
        size--;
        keys[size] = null;
        values[size] = null;
        return old;
    }

    /**
     * Puts every entry of the other map into this one.
     */
    public void copyFrom(ArrayMap other) {
        for (int i = 0; i < other.size; i++) {
            put(other.keys[i], other.values[i]);
        }
    }

    public void clear() {
        Arrays.fill(keys, 0, size, null);
        Arrays.fill(values, 0, size, null);
        size = 0;
    }

    /**
     * Equal when both hold the same keys with equal values, in any order.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ArrayMap) || ((ArrayMap) obj).size != size) {
            return false;
        }
        ArrayMap other = (ArrayMap) obj;
        for (int i = 0; i < size; i++) {
            int index = other.indexOfKey(keys[i]);
            if (index < 0 || !Objects.equals(values[i], other.values[index])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < size; i++) {
            hash += Objects.hashCode(keys[i]) ^ Objects.hashCode(values[i]);
        }
        return hash;
    }
}
