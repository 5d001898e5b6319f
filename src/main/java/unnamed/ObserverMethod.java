package unnamed;

import java.lang.reflect.Method;

/**
 * An observer's annotated lifecycle method and how it is called: 0 with no argument, 1 with the
 * lifecycle's owner, 2 with the owner and the event.
 */
public class ObserverMethod {
    public final int callType;
    public final Method method;

    public ObserverMethod(int callType, Method method) {
        this.callType = callType;
        this.method = method;
        method.setAccessible(true);
    }
}
