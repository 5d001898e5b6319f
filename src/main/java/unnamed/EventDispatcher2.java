/*
 * Fans each record of an event batch out to every registered listener, and keeps a shared bridge
 * connection in a static volatile field.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class EventDispatcher2 {

    public static volatile BridgeConnection connection = new BridgeConnection(null);

    public static final CopyOnWriteArraySet<MpvEventListener> listeners = new CopyOnWriteArraySet<>();

    public static void dispatch(String event, List<EventRecord> batch) {
        event.getClass();
        CopyOnWriteArraySet emptyList = listeners;
        if (!emptyList.isEmpty()) {
            for (EventRecord eventRecord : batch) {
                // The copy-on-write set iterates over a snapshot, so listeners may register or
                // unregister during a dispatch; a listener that throws is skipped and the rest
                // still receive the record.
                for (Object obj : emptyList) {
                    try {
                        ((MpvEventListener) obj).onPlayerEvent(event, eventRecord.name, eventRecord.payload);
                    } catch (Throwable th) {
                    }
                }
            }
        }
    }
}
