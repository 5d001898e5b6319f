package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Keeps the latest value of one event key and hands each new value to the observers (Consumers)
 * registered for it, in order.
 */
public final class MessageDispatcher {
    public final CopyOnWriteArrayList observers = new CopyOnWriteArrayList();
    public Object value;

    public void deliver(Object value) {
        this.value = value;
        for (Object observer : observers) {
            ((Consumer) observer).accept(value);
        }
    }
}
