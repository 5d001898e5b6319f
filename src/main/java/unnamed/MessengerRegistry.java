package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The message keys that have a subscriber in this process, mapped to it. The server side of the
 * cross-process messenger (CallbackHandler kind 2) looks the key of each message up here.
 */
public final class MessengerRegistry {
    public static final ConcurrentHashMap subscribers = new ConcurrentHashMap();

    private MessengerRegistry() {
    }
}
