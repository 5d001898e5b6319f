package unnamed;

import java.util.List;

/**
 * Finds the adapter for a type (Gson's getAdapter): asks each factory in order and takes the
 * first answer. registry is the factory for classes marked with JsonAdapter, which is also one of
 * the factories.
 */
public final class Gson {
    public final List factories;
    public final JsonAdapterRegistry registry;

    public Gson(List factories, JsonAdapterRegistry registry) {
        this.factories = factories;
        this.registry = registry;
    }

    public TypeAdapter getAdapter(TypeToken typeToken) {
        for (Object factory : factories) {
            TypeAdapter adapter = ((TypeAdapterFactory) factory).create(this, typeToken);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("GSON cannot handle " + typeToken.type);
    }
}
