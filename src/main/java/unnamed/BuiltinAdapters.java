package unnamed;

/**
 * Adapters for plain values (Gson's TypeAdapters).
 */
public final class BuiltinAdapters {
    /** Reads true/false, also from a string ("true" in any case is true); JSON null gives null. */
    public static final TypeAdapter BOOLEAN_ADAPTER = new TypeAdapter() {
        @Override
        public Object read(JsonReader reader) {
            int token = reader.peek();
            if (token == JsonReader.NULL) {
                reader.nextNull();
                return null;
            }
            if (token == JsonReader.STRING) {
                return Boolean.parseBoolean(reader.nextString());
            }
            return reader.nextBoolean();
        }
    };
}
