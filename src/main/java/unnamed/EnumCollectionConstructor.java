/*
 * Creates empty enum-keyed collections for a reflected generic type, acting as a Function2 whose
 * construct call reads the enum class from the type's first type argument and throws
 * ConstructionException when that cannot be done.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

public final class EnumCollectionConstructor implements Function2 {
    public final int kind;
    public final Type type;

    public EnumCollectionConstructor(Type type, int i) {
        this.kind = i;
        this.type = type;
    }

    // Kind 0 builds an empty EnumSet, any other kind an empty EnumMap, keyed by the first type argument
    @Override // unnamed.Function2
    public final Object construct() {
        switch (this.kind) {
            case 0:
                Type type = this.type;
                // A raw Class, such as plain EnumSet with no type arguments, carries no element
                // type and ends in the exception.
                if (type instanceof ParameterizedType) {
                    Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
                    // The first argument must itself be a Class; a wildcard or type variable fails
                    // here, because EnumSet.noneOf needs a concrete class.
                    if (type2 instanceof Class) {
                        return EnumSet.noneOf((Class) type2);
                    }
                    throw new ConstructionException("Invalid EnumSet type: " + type);
                }
                throw new ConstructionException("Invalid EnumSet type: " + type);
            default:
                Type type3 = this.type;
                if (type3 instanceof ParameterizedType) {
                    Type type4 = ((ParameterizedType) type3).getActualTypeArguments()[0];
                    // The same rule holds for EnumMap: only a concrete Class key argument is
                    // accepted.
                    if (type4 instanceof Class) {
                        return new EnumMap((Class) type4);
                    }
                    throw new ConstructionException("Invalid EnumMap type: " + type3);
                }
                throw new ConstructionException("Invalid EnumMap type: " + type3);
        }
    }
}
