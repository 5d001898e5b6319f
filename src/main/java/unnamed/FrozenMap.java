package unnamed;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Map;

/**
 * Read-only map (Guava's ImmutableMap). Changes throw, since AbstractMap's put does and the entry
 * set is a FrozenSet; it serializes as a SerializedMap.
 */
public abstract class FrozenMap extends AbstractMap implements Serializable {
    /** The map itself when it is already frozen, else a snapshot of its entries in their order. */
    public static FrozenMap copyOf(Map map) {
        if (map instanceof FrozenMap) {
            return (FrozenMap) map;
        }
        return new RegularFrozenMap(map);
    }

    @Override
    public abstract FrozenSet entrySet();

    public Object writeReplace() {
        return new SerializedMap(this);
    }
}
