package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;

/**
 * A Java type together with its raw class (Gson's TypeToken). supertypeOf finds how a type
 * declares one of its supertypes, with the type's own type arguments put in: for
 * ArrayList&lt;String&gt; and Collection it gives Collection&lt;String&gt;.
 */
public class TypeToken<T> {
    public final Type type;
    public final Class<?> rawType;

    public TypeToken(Type type) {
        this.type = type;
        this.rawType = rawTypeOf(type);
    }

    public static Class<?> rawTypeOf(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            return java.lang.reflect.Array.newInstance(rawTypeOf(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof WildcardType) {
            return rawTypeOf(((WildcardType) type).getUpperBounds()[0]);
        }
        return Object.class;
    }

    /**
     * The supertype as declared along the way from rawType (the raw class of context) up to it.
     * Type variables of rawType are replaced by context's type arguments; ones that cannot be
     * resolved become Object.
     */
    public static Type supertypeOf(Type context, Class<?> rawType, Class<?> supertype) {
        if (context instanceof WildcardType) {
            context = ((WildcardType) context).getUpperBounds()[0];
        }
        if (rawType == supertype) {
            return context;
        }
        Type[] interfaces = rawType.getGenericInterfaces();
        Type[] parents = Arrays.copyOf(interfaces, interfaces.length + 1);
        parents[interfaces.length] = rawType.getGenericSuperclass();
        for (Type parent : parents) {
            Class<?> parentClass = parent == null ? null : rawTypeOf(parent);
            if (parentClass != null && supertype.isAssignableFrom(parentClass)) {
                return supertypeOf(substitute(parent, rawType, context), parentClass, supertype);
            }
        }
        return supertype;
    }

    /** parent with each type variable of owner replaced by the matching argument of context. */
    private static Type substitute(Type parent, Class<?> owner, Type context) {
        if (!(parent instanceof ParameterizedType)) {
            return parent;
        }
        ParameterizedType parameterized = (ParameterizedType) parent;
        Type[] arguments = parameterized.getActualTypeArguments().clone();
        TypeVariable<?>[] variables = owner.getTypeParameters();
        Type[] actual = context instanceof ParameterizedType ? ((ParameterizedType) context).getActualTypeArguments() : null;
        for (int i = 0; i < arguments.length; i++) {
            if (arguments[i] instanceof TypeVariable) {
                Type resolved = Object.class;
                for (int j = 0; j < variables.length; j++) {
                    if (variables[j].equals(arguments[i]) && actual != null) {
                        resolved = actual[j];
                    }
                }
                arguments[i] = resolved;
            }
        }
        Type raw = parameterized.getRawType();
        Type ownerType = parameterized.getOwnerType();
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return arguments.clone();
            }

            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type getOwnerType() {
                return ownerType;
            }

            @Override
            public String toString() {
                StringBuilder name = new StringBuilder(raw.getTypeName()).append('<');
                for (int i = 0; i < arguments.length; i++) {
                    name.append(i == 0 ? "" : ", ").append(arguments[i].getTypeName());
                }
                return name.append('>').toString();
            }
        };
    }
}
