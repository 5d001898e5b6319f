package unnamed;

import java.util.Collection;

/**
 * Reads a JSON array into a new collection from the constructor, one element at a time through
 * the element adapter; JSON null gives null. The int argument is ignored.
 */
public final class CollectionAdapter extends TypeAdapter {
    public final AdapterWrapper elementAdapter;
    public final Function2 constructor;

    public CollectionAdapter(AdapterWrapper elementAdapter, Function2 constructor, int kind) {
        this.elementAdapter = elementAdapter;
        this.constructor = constructor;
    }

    @Override
    public Object read(JsonReader reader) {
        if (reader.peek() == JsonReader.NULL) {
            reader.nextNull();
            return null;
        }
        Collection collection = (Collection) constructor.construct();
        reader.beginArray();
        while (reader.hasNext()) {
            collection.add(elementAdapter.read(reader));
        }
        reader.endArray();
        return collection;
    }
}
