package unnamed;

/**
 * Reads through the adapter found for a declared element type (Gson's
 * TypeAdapterRuntimeTypeWrapper, which differs only when writing). The int argument is ignored.
 */
public final class AdapterWrapper extends TypeAdapter {
    public final TypeAdapter delegate;

    public AdapterWrapper(TypeAdapter delegate, int kind) {
        this.delegate = delegate;
    }

    @Override
    public Object read(JsonReader reader) {
        return delegate.read(reader);
    }
}
