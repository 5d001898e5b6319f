/*
 * ArrayMap that memoizes its hash code, resetting the cache in each mutating override so the next
 * hashCode call recomputes it.
 */
package unnamed;

public final class HashCachingArray extends ArrayMap {
    /**
     * 0 means not yet computed; a map whose real hash is 0 is recomputed on every call.
     */
    public int hashCache;

    @Override
    public final void clear() {
        hashCache = 0;
        super.clear();
    }

    @Override
    public final void copyFrom(ArrayMap arrayMap) {
        hashCache = 0;
        super.copyFrom(arrayMap);
    }

    @Override
    public final Object removeAt(int i) {
        hashCache = 0;
        return super.removeAt(i);
    }

    @Override
    public final int hashCode() {
        if (hashCache == 0) {
            hashCache = super.hashCode();
        }
        return hashCache;
    }

    @Override
    public final Object setAt(int i, Object obj) {
        hashCache = 0;
        return super.setAt(i, obj);
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        hashCache = 0;
        return super.put(obj, obj2);
    }

    public HashCachingArray(int i) {
        super(i);
    }
}
