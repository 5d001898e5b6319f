package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Makes instances through Android's ObjectStreamClass.newInstance(type, constructorId), running
 * only the constructor with that id (Object's).
 */
public final class ConstructorIdAllocator extends ObjectAllocator {
    public final int constructorId;
    public final Method newInstance;

    public ConstructorIdAllocator(int constructorId, Method newInstance) {
        this.constructorId = constructorId;
        this.newInstance = newInstance;
    }

    @Override
    public Object allocateInstance(Class<?> type) throws InvocationTargetException, IllegalAccessException {
        return newInstance.invoke(null, type, constructorId);
    }
}
