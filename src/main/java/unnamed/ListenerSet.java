package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A player's listeners (media3's ListenerSet): a copy-on-write set, so listeners added or removed
 * while an event is delivered do not disturb it. sendEvent hands one event to every listener.
 */
public final class ListenerSet extends CopyOnWriteArraySet {
    /** Delivers event to each listener; eventFlag names the event (21 audio session, 25 video size). */
    public void sendEvent(int eventFlag, Callback event) {
        for (Object listener : this) {
            event.invoke(listener);
        }
    }
}
