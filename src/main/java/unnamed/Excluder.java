package unnamed;

/**
 * Leaves out anonymous and local classes (Gson's Excluder): their values are skipped and read as
 * null. Other types go on to the next factory.
 */
public final class Excluder implements TypeAdapterFactory {
    @Override
    public TypeAdapter create(Gson gson, TypeToken typeToken) {
        Class rawType = typeToken.rawType;
        if (rawType.isAnonymousClass() || rawType.isLocalClass()) {
            return new LazyTypeAdapter(this, true, gson, typeToken);
        }
        return null;
    }
}
