package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A cache that keeps at most maxSize entries, dropping the least recently used. */
public final class SizeLimitedCache extends LinkedHashMap<Object, Object> {
    public final long maxSize;

    public SizeLimitedCache(long maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > this.maxSize;
    }
}
