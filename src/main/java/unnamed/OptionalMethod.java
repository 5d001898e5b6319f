package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** A public method that only some classes have, found by name and parameter types at call time. */
public final class OptionalMethod {
    public final String methodName;
    public final Class[] parameterTypes;

    public OptionalMethod(String methodName, Class... parameterTypes) {
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
    }

    /** The method on type, or null when type has no such public method. */
    public Method findMethod(Class type) {
        try {
            return type.getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** Calls the method on target; a method the target lacks fails with AssertionError. */
    public Object invoke(Object target, Object[] args) {
        Method method = findMethod(target.getClass());
        if (method == null) {
            throw new AssertionError("Method " + methodName + " not supported for object " + target);
        }
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new AssertionError(cause);
        }
    }

    /** Calls the method on target if target has it. */
    public void invokeVoid(Object target, Object[] args) {
        if (findMethod(target.getClass()) != null) {
            invoke(target, args);
        }
    }
}
