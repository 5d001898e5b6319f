package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The factory for classes marked with JsonAdapter (Gson's JsonAdapterAnnotationTypeAdapterFactory):
 * builds the named adapter, or asks the named factory, keeping each class's factory in
 * typeAdapters. NULL_MARKER stands for "this registry" where a factory to skip is compared.
 */
public final class JsonAdapterRegistry implements TypeAdapterFactory {
    public static final TypeAdapterFactory NULL_MARKER = (gson, typeToken) -> {
        throw new AssertionError("Factory should not be used");
    };

    public final InstanceConstructors constructors;
    public final ConcurrentHashMap typeAdapters = new ConcurrentHashMap();

    public JsonAdapterRegistry(InstanceConstructors constructors) {
        this.constructors = constructors;
    }

    @Override
    public TypeAdapter create(Gson gson, TypeToken typeToken) {
        Class rawType = typeToken.rawType;
        JsonAdapter annotation = (JsonAdapter) rawType.getAnnotation(JsonAdapter.class);
        if (annotation == null) {
            return null;
        }
        Object made = constructors.constructorFor(new TypeToken(annotation.value()), true).construct();
        if (made instanceof TypeAdapterFactory) {
            Object existing = typeAdapters.putIfAbsent(rawType, made);
            return ((TypeAdapterFactory) (existing != null ? existing : made)).create(gson, typeToken);
        }
        if (made instanceof TypeAdapter) {
            return (TypeAdapter) made;
        }
        throw new IllegalArgumentException("Invalid attempt to bind an instance of " + made.getClass().getName()
                + " as a @JsonAdapter for " + typeToken.type);
    }
}
