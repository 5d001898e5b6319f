package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A string map filled in order and then frozen (Kotlin's buildMap): build() hands out a read-only view. */
public final class StringMapBuilder extends LinkedHashMap<String, String> {
    public StringMapBuilder(int initialCapacity) {
        super(initialCapacity);
    }

    public Map<String, String> build() {
        return Collections.unmodifiableMap(this);
    }
}
