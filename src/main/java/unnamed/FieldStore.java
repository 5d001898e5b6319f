package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/** The values of a message's fields by descriptor, in field-number order; repeated fields hold lists. */
public final class FieldStore {
    public final TreeMap<FieldDescriptor, Object> fields = new TreeMap<>();

    public boolean contains(FieldDescriptor field) {
        return this.fields.containsKey(field);
    }

    public Object get(FieldDescriptor field) {
        return this.fields.get(field);
    }

    /** The value, with a builder stored for a field turned into its message. */
    public Object read(FieldDescriptor field) {
        Object value = this.fields.get(field);
        return value instanceof ProtoMessageBuilder ? ((ProtoMessageBuilder) value).buildPartial() : value;
    }

    public void put(FieldDescriptor field, Object value) {
        this.fields.put(field, value);
    }

    public void add(FieldDescriptor field, Object value) {
        List values = (List) this.fields.computeIfAbsent(field, f -> new ArrayList());
        values.add(value);
    }
}
