package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's named-event channel: event(name) is the channel of that name, one per name for the
 * process, and send(value) posts a value on it. A channel keeps the last value sent, which an
 * observer that comes later gets first; the app registers no observer yet.
 */
public final class DiffCallback {
    static final Map<String, DiffCallback> channels = new ConcurrentHashMap<>();

    public final String name;
    /** The last value sent, null until one is. */
    public volatile Object value;

    DiffCallback(String name) {
        this.name = name;
    }

    public static DiffCallback event(String name) {
        return channels.computeIfAbsent(name, DiffCallback::new);
    }

    public void send(Object value) {
        this.value = value;
    }
}
