package unnamed;

import java.util.Map;

/**
 * Reads a JSON object, or an array of [key, value] arrays, into a new map from the constructor.
 * Object names are read as values by the key adapter, so {"1": "a"} gives Integer keys when the
 * key type is Integer. A repeated key fails; JSON null gives null. The int argument is ignored.
 */
public final class MapAdapter extends TypeAdapter {
    public final AdapterWrapper keyAdapter;
    public final AdapterWrapper valueAdapter;
    public final Function2 constructor;

    public MapAdapter(AdapterWrapper keyAdapter, AdapterWrapper valueAdapter, Function2 constructor, int kind) {
        this.keyAdapter = keyAdapter;
        this.valueAdapter = valueAdapter;
        this.constructor = constructor;
    }

    @Override
    public Object read(JsonReader reader) {
        int token = reader.peek();
        if (token == JsonReader.NULL) {
            reader.nextNull();
            return null;
        }
        Map map = (Map) constructor.construct();
        if (token == JsonReader.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                reader.beginArray();
                put(map, keyAdapter.read(reader), valueAdapter.read(reader), reader);
                reader.endArray();
            }
            reader.endArray();
        } else {
            reader.beginObject();
            while (reader.hasNext()) {
                reader.promoteNameToValue();
                put(map, keyAdapter.read(reader), valueAdapter.read(reader), reader);
            }
            reader.endObject();
        }
        return map;
    }

    private static void put(Map map, Object key, Object value, JsonReader reader) {
        if (map.put(key, value) != null) {
            throw new JsonReadException("duplicate key: " + key + " at path " + reader.getPath(true), null);
        }
    }
}
