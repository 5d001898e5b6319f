package unnamed;

/**
 * Makes the TypeAdapter for a type, or returns null when it does not handle that type (Gson's
 * TypeAdapterFactory).
 */
public interface TypeAdapterFactory {
    TypeAdapter create(Gson gson, TypeToken typeToken);
}
