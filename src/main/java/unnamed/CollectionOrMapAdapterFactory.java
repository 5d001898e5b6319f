/*
 * Builds JSON type adapters for collection and map types: kind 0 handles types assignable to
 * Collection, and any other kind handles types assignable to Map. Each branch returns null for
 * types it does not handle. The element, key and value types are read from the generic Collection
 * or Map supertype of the requested type, and each gets its adapter from the Gson instance. The
 * container is created by the function that constructorConstructor returns for the requested type.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;
import java.util.Properties;

public final class CollectionOrMapAdapterFactory implements TypeAdapterFactory {
    /**
     * 0 selects the collection branch; every other value selects the map branch.
     */
    public final int kind;
    public final InstanceConstructors constructorConstructor;

    public CollectionOrMapAdapterFactory(InstanceConstructors constructorConstructor, int kind) {
        this.kind = kind;
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        switch (this.kind) {
            case 0: {
                Type type = typeToken.type;
                Class<?> rawType = typeToken.rawType;
                if (!Collection.class.isAssignableFrom(rawType)) {
                    return null;
                }
                // Resolves the Collection view of the requested type. For example, a List<String>
                // request yields Collection<String> and element type String, while a raw type
                // leaves the element type as Object.
                Type collectionType = TypeToken.supertypeOf(type, rawType, Collection.class);
                Type fieldType = Object.class;
                if (collectionType instanceof ParameterizedType) {
                    fieldType = ((ParameterizedType) collectionType).getActualTypeArguments()[0];
                }
                TypeAdapter adapter = gson.getAdapter(new TypeToken(fieldType));
                // The element adapter is passed through an AdapterWrapper with mode 0 before
                // CollectionAdapter receives it.
                AdapterWrapper elementTypeAdapter = new AdapterWrapper(adapter, 0);
                Function2 constructor = this.constructorConstructor.constructorFor(typeToken, false);
                return new CollectionAdapter(elementTypeAdapter, constructor, 0);
            }
            default: {
                Type type2 = typeToken.type;
                Class<?> rawType = typeToken.rawType;
                if (!Map.class.isAssignableFrom(rawType)) {
                    return null;
                }
                Type[] actualTypeArguments = null;
                // Properties is always treated as String keys and String values, without looking
                // at its generic supertype.
                if (Properties.class.isAssignableFrom(rawType)) {
                    actualTypeArguments = new Type[]{String.class, String.class};
                } else {
                    Type mapType = TypeToken.supertypeOf(type2, rawType, Map.class);
                    if (mapType instanceof ParameterizedType) {
                        actualTypeArguments = ((ParameterizedType) mapType).getActualTypeArguments();
                    } else {
                        // A raw Map subtype with no type arguments falls back to Object for both
                        // key and value.
                        actualTypeArguments = new Type[]{Object.class, Object.class};
                    }
                }
                Type keyType = actualTypeArguments[0];
                Type valueType = actualTypeArguments[1];
                // Boolean keys, primitive or boxed, use BOOLEAN_ADAPTER directly instead of asking
                // Gson for one.
                TypeAdapter keyTypeAdapter = (keyType == Boolean.TYPE || keyType == Boolean.class) ? BuiltinAdapters.BOOLEAN_ADAPTER : gson.getAdapter(new TypeToken(keyType));
                AdapterWrapper keyAdapterHolder = new AdapterWrapper(keyTypeAdapter, 0);
                TypeAdapter valueTypeAdapter = gson.getAdapter(new TypeToken(valueType));
                AdapterWrapper valueAdapterHolder = new AdapterWrapper(valueTypeAdapter, 0);
                Function2 mapConstructor = this.constructorConstructor.constructorFor(typeToken, false);
                return new MapAdapter(keyAdapterHolder, valueAdapterHolder, mapConstructor, 1);
            }
        }
    }
}
