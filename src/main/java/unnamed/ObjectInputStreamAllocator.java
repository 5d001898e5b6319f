/*
 * Holds a reflected static method and uses it as an ObjectAllocator, so callers can get an
 * instance of a class without any of that class's own constructors running.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Makes instances through old Android's ObjectInputStream.newInstance(type, Object.class),
 * running only Object's constructor.
 */
public final class ObjectInputStreamAllocator extends ObjectAllocator {
    public final Method newInstance;

    public ObjectInputStreamAllocator(Method newInstance) {
        this.newInstance = newInstance;
    }

    @Override
    public Object allocateInstance(Class<?> type) throws InvocationTargetException, IllegalAccessException {
        // The receiver is null because the method is static; anything it throws arrives wrapped in
        // InvocationTargetException.
        return newInstance.invoke(null, type, Object.class);
    }
}
