/*
 * Keeps a LinkedHashMap whose equality and hashing treat byte[] values by their content, and that
 * can be locked against writes. The static helpers mapHashCode, hashCodeOf and mapsEqual carry the
 * content-based rules, and the instance equals and hashCode route through them. copyOf gives back
 * a plain map with its byte[] values duplicated. Each write override checks the mutable flag
 * first. The EMPTY instance and maps built by the copy constructor leave that flag false.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Simple LinkedHashMap subclass that allows equals/hashCode to work with byte array values
 * correctly.  Also enforces immutability.
 */
public final class ImmutableBytesMap extends LinkedHashMap<Object, Object> {
    /**
     * Shared empty instance. The static block turns writes off right after construction, so put,
     * putAll, clear and remove on it throw.
     */
    public static final ImmutableBytesMap EMPTY = new ImmutableBytesMap();
    static {
        EMPTY.mutable = false;
    }

    /**
     * Public and non-final, so callers can change it. Only the no-argument constructor sets it to
     * true.
     */
    public boolean mutable;

    public ImmutableBytesMap() {
        mutable = true;
    }

    /**
     * Leaves mutable at its default of false, so the result rejects later put, putAll, clear and
     * remove calls.
     */
    public ImmutableBytesMap(Map<? extends Object, ? extends Object> copyFrom) {
        super(copyFrom);
    }

    /**
     * Sums valueHash ^ keyHash over all entries, so the result does not depend on iteration order.
     * This follows the sum rule of Map.hashCode, but byte arrays are hashed by content.
     */
    public static int mapHashCode(Map<Object, Object> map) {
        int result = 0;
        for (Map.Entry<Object, Object> e : map.entrySet()) {
            int keyHash = hashCodeOf(e.getKey());
            result += hashCodeOf(e.getValue()) ^ keyHash;
        }
        return result;
    }

    /**
     * Byte arrays are hashed from their contents, seeded with their length. For {1, 2}, h starts
     * at 2, becomes 31*2+1 = 63, then 31*63+2 = 1955. A NumberedEnum makes hashing throw
     * UnsupportedOperationException.
     */
    public static int hashCodeOf(Object o) {
        if (o instanceof byte[]) {
            byte[] bytes = (byte[]) o;
            int size = bytes.length;
            Charset utf8 = CharsetUtil.UTF_8;
            int h = size;
            for (int i = 0; i < size; i++) {
                h = 31 * h + bytes[i];
            }
            // Disallow a return value of 0.
            if (h == 0) {
                h = 1;
            }
            return h;
        } else if (o instanceof NumberedEnum) {
            throw new UnsupportedOperationException();
        }
        return o.hashCode();
    }

    /**
     * The capacity size*4/3+1 (6 entries give 9) holds all entries under the default 0.75 load
     * factor without a resize. Only byte[] values are duplicated; keys and other values are shared
     * with the source.
     */
    public static LinkedHashMap<Object, Object> copyOf(Map<Object, Object> m) {
        LinkedHashMap<Object, Object> newMap = new LinkedHashMap<>((m.size() * 4 / 3) + 1);
        for (Map.Entry<Object, Object> entry : m.entrySet()) {
            Object v = entry.getValue();
            if (v instanceof byte[]) {
                byte[] bytes = (byte[]) v;
                v = Arrays.copyOf(bytes, bytes.length);
            }
            newMap.put(entry.getKey(), v);
        }
        return newMap;
    }

    /**
     * Returns false early on a size mismatch or on a key present only on this side. Byte arrays
     * match when their contents are equal, and other values use equals.
     */
    public static boolean mapsEqual(Map<Object, Object> map, Map<Object, Object> other) {
        if (map == other) {
            return true;
        }
        if (map.size() != other.size()) {
            return false;
        }
        for (Map.Entry<Object, Object> e : map.entrySet()) {
            if (!other.containsKey(e.getKey())) {
                return false;
            }
            Object v1 = e.getValue();
            Object v2 = other.get(e.getKey());
            if (v1 instanceof byte[] && v2 instanceof byte[]) {
                if (!Arrays.equals((byte[]) v1, (byte[]) v2)) {
                    return false;
                }
            } else {
                if (!v1.equals(v2)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void clear() {
        checkMutable();
        super.clear();
    }

    public void checkMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        // An empty map returns Collections.emptySet() instead of the backing entry view.
        return isEmpty() ? Collections.<Map.Entry<Object, Object>>emptySet() : super.entrySet();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object o) {
        // Accepts any Map as the other side and compares byte[] values by content through
        // mapsEqual.
        return o instanceof Map<?, ?> && mapsEqual(this, (Map<Object, Object>) o);
    }

    @Override
    public int hashCode() {
        return mapHashCode(this);
    }

    @Override
    public Object put(Object key, Object value) {
        // checkMutable runs before the null checks, so a locked map throws
        // UnsupportedOperationException even for null arguments.
        checkMutable();
        Charset utf8 = CharsetUtil.UTF_8;
        Objects.requireNonNull(key);
        Objects.requireNonNull(value);
        return super.put(key, value);
    }

    @Override
    public void putAll(Map<? extends Object, ? extends Object> m) {
        // Every key and its value are null-checked before any entry is copied, so a single null
        // part leaves this map unchanged.
        checkMutable();
        for (Object o : m.keySet()) {
            Charset utf8 = CharsetUtil.UTF_8;
            Objects.requireNonNull(o);
            Objects.requireNonNull(m.get(o));
        }
        super.putAll(m);
    }

    @Override
    public Object remove(Object key) {
        checkMutable();
        return super.remove(key);
    }
}
