package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayDeque;
import java.util.HashMap;

/** Lends out arrays of at least a size, by array class, and takes them back for reuse. */
public final class BufferPool {
    private final HashMap<Class, ArrayDeque<Object>> free = new HashMap<>();

    public synchronized Object get(int size, Class arrayClass) {
        ArrayDeque<Object> arrays = this.free.get(arrayClass);
        if (arrays != null) {
            for (Object array : arrays) {
                if (Array.getLength(array) >= size) {
                    arrays.remove(array);
                    return array;
                }
            }
        }
        return Array.newInstance(arrayClass.getComponentType(), size);
    }

    public synchronized void put(Object array) {
        this.free.computeIfAbsent(array.getClass(), c -> new ArrayDeque<>()).add(array);
    }
}
