package unnamed;

import java.util.LinkedHashMap;

/** Extra values keyed by their key objects, handed to a factory with a request. */
public class BaseMap {
    public final LinkedHashMap map;

    public BaseMap(int initialCapacity) {
        this.map = new LinkedHashMap(initialCapacity);
    }
}
