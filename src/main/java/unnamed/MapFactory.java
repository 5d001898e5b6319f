package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Fixed maps built from pairs (Kotlin's mapOf). */
public final class MapFactory {
    private MapFactory() {
    }

    /** A map of each pair's first to its second, in the pairs' order. */
    public static Map mapOf(Pair2... pairs) {
        Map map = new LinkedHashMap<>(MapUtils.mapCapacity(pairs.length));
        for (Pair2 pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
