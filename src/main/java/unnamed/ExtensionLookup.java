package unnamed;

import java.util.HashMap;

/** The extensions a parser may meet, by extended message type and field number. */
public final class ExtensionLookup {
    public final HashMap<ResponseKey, CachedResponse> cache = new HashMap<>();

    public void add(CachedResponse extension) {
        FieldDescriptor field = extension.descriptor;
        this.cache.put(new ResponseKey(field.containingType, field.getNumber()), extension);
    }
}
