/*
 * Builds objects reflectively from a held allocateInstance method and its receiver, both given by
 * the caller, so the result's fields keep their default values.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Makes instances through sun.misc.Unsafe.allocateInstance, running no constructor.
 */
public final class SunUnsafeAllocator extends ObjectAllocator {
    public final Method allocateInstance;
    public final Object unsafe;

    public SunUnsafeAllocator(Method allocateInstance, Object unsafe) {
        this.allocateInstance = allocateInstance;
        this.unsafe = unsafe;
    }

    @Override
    public Object allocateInstance(Class<?> type) throws InvocationTargetException, IllegalAccessException {
        // Reflection wraps any exception the allocation throws, such as InstantiationException for
        // an abstract type, in InvocationTargetException.
        return allocateInstance.invoke(unsafe, type);
    }
}
