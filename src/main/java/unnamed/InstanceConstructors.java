/*
 * Returns a factory (Function2) for new instances of a type. The order of the checks decides which
 * way is picked, and a construction failure is thrown only when the factory is called.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Picks how to make new instances of a type (Gson's ConstructorConstructor): EnumSet and EnumMap
 * from their element type, else the class's no-argument constructor, else a standard collection
 * or map for collection and map interfaces, else (when allowUnsafe) an instance made without
 * running any constructor, through ObjectAllocator.
 */
public final class InstanceConstructors {
    public Function2 constructorFor(TypeToken typeToken, boolean allowUnsafe) {
        Class<?> rawType = typeToken.rawType;
        // EnumSet and EnumMap are handled first because neither has a usable no-argument
        // constructor. Both need the element type from the full type: kind 0 builds a set, kind 1
        // a map.
        if (EnumSet.class.isAssignableFrom(rawType)) {
            return new EnumCollectionConstructor(typeToken.type, 0);
        }
        if (rawType == EnumMap.class) {
            return new EnumCollectionConstructor(typeToken.type, 1);
        }
        if (!Modifier.isAbstract(rawType.getModifiers())) {
            try {
                // The constructor is looked up once, and each call of the factory then invokes it.
                // setAccessible lets a private constructor be used too.
                Constructor<?> constructor = rawType.getDeclaredConstructor();
                constructor.setAccessible(true);
                return () -> {
                    try {
                        return constructor.newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new ConstructionException("Failed to invoke " + constructor + " with no args: " + e);
                    }
                };
            } catch (NoSuchMethodException e) {
                // Falls through to the other ways.
            }
        }
        if (Collection.class.isAssignableFrom(rawType)) {
            // SortedSet is tested before Set because every SortedSet is a Set. A NavigableSet gets
            // a TreeSet, a Queue an ArrayDeque, and a List or plain Collection an ArrayList.
            if (SortedSet.class.isAssignableFrom(rawType)) {
                return TreeSet::new;
            }
            if (Set.class.isAssignableFrom(rawType)) {
                return LinkedHashSet::new;
            }
            if (Queue.class.isAssignableFrom(rawType)) {
                return ArrayDeque::new;
            }
            return ArrayList::new;
        }
        if (Map.class.isAssignableFrom(rawType)) {
            // Sorted maps are tested first and get a TreeMap, concurrent ones get a
            // ConcurrentHashMap, and any other map gets a LinkedHashMap, which keeps insertion
            // order.
            if (SortedMap.class.isAssignableFrom(rawType)) {
                return TreeMap::new;
            }
            if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                return ConcurrentHashMap::new;
            }
            return LinkedHashMap::new;
        }
        // This is reached by a concrete class with no no-argument constructor that is neither a
        // collection nor a map. Its instance is made without running any constructor, so field
        // initializers do not run.
        if (allowUnsafe && !rawType.isInterface() && !Modifier.isAbstract(rawType.getModifiers())) {
            return () -> {
                try {
                    return ObjectAllocator.instance.allocateInstance(rawType);
                } catch (Exception e) {
                    throw new ConstructionException("Unable to create instance of " + rawType + ": " + e);
                }
            };
        }
        // Interfaces and abstract classes that are not collections or maps end here. So does a
        // concrete class without a no-argument constructor when allowUnsafe is false.
        throw new ConstructionException("Unable to create instance of " + typeToken.type);
    }
}
