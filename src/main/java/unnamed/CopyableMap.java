/*
 * Copies every entry of another BaseMap's backing LinkedHashMap into a new map; the no-argument
 * form copies Defaults.EMPTY_MAP.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class CopyableMap extends BaseMap {
    public CopyableMap() {
        this(Defaults.EMPTY_MAP);
    }

    public CopyableMap(BaseMap other) {
        super(1);

        other.getClass();
        ((LinkedHashMap) map).putAll((LinkedHashMap) other.map);
    }
}
