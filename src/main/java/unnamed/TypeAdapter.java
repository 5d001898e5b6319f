package unnamed;

/**
 * Reads one value of its type from a JsonReader (Gson's TypeAdapter, reading side).
 */
public abstract class TypeAdapter {
    public abstract Object read(JsonReader reader);
}
