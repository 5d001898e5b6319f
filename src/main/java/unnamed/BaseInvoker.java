package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls one reflected method, as registered for an IPC route: subclasses shape the arguments in
 * invoke, and invokeTarget makes the call.
 */
public abstract class BaseInvoker {
    public final Method method;

    public BaseInvoker(Method method) {
        this.method = method;
    }

    public abstract Object invoke(Object... args) throws IllegalAccessException, InvocationTargetException;

    public final Object invokeTarget(Object target, Object[] params) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, params);
    }
}
