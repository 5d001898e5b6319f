/*
 * Indexes observer methods by lifecycle event. The constructor keeps the given method-to-event map
 * and builds its inverse, a list of methods per event. invokeObservers calls one such list on a
 * target by reflection.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObserverEventMap {
    public final HashMap handlerToEvent;

    public final HashMap eventToHandlers;

    public ObserverEventMap(HashMap hashMap) {
        this.handlerToEvent = hashMap;
        this.eventToHandlers = new HashMap();
        // Each method maps to one event, but one event collects every method mapped to it, in the
        // map's iteration order.
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            LifecycleEvent event = (LifecycleEvent) entry.getValue();
            List list = (List) this.eventToHandlers.get(event);
            if (list == null) {
                list = new ArrayList();
                this.eventToHandlers.put(event, list);
            }
            list.add((ObserverMethod) entry.getKey());
        }
    }

    /**
     * A null list, as for an event with no methods, does nothing.
     */
    public static void invokeObservers(List list, LifecycleProvider source, LifecycleEvent event, Object target) {
        if (list != null) {
            // Methods are called from the end of the list backwards.
            for (int index = list.size() - 1; index >= 0; index--) {
                ObserverMethod observerMethod = (ObserverMethod) list.get(index);
                Method method = observerMethod.method;
                try {
                    int callType = observerMethod.callType;
                    // callType selects the arguments: 0 passes none, 1 passes the source, and 2
                    // passes the source and the event. Any other value calls nothing.
                    if (callType == 0) {
                        method.invoke(target, null);
                    } else if (callType != 1) {
                        if (callType == 2) {
                            method.invoke(target, source, event);
                        }
                    } else {
                        method.invoke(target, source);
                    }
                } catch (InvocationTargetException e) {
                    TaskDispatcher.failWithCause("Failed to call observer method", e.getCause());
                    return;
                } catch (IllegalAccessException e2) {
                    AppLogger.propagate(e2);
                    return;
                }
            }
        }
    }
}
