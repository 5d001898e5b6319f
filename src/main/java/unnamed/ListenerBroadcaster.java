/*
 * Forwards dispatchChanged to every listener in holder.m after MainThreadCheck.a. It iterates over
 * a copy of the set taken under the holder's lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class ListenerBroadcaster implements ChangeListener {
    public final ListenerHolder holder;

    public ListenerBroadcaster(ListenerHolder listeners) {
        this.holder = listeners;
    }

    @Override
    public final void dispatchChanged(boolean up) {
        MainThreadCheck.a();

        ArrayList<ChangeListener> listeners;
        synchronized (this.holder) {
            // Copying under the lock lets the listeners run outside it, while they change the set.
            listeners = new ArrayList<ChangeListener>((HashSet) this.holder.m);
        }

        for (final ChangeListener listener : listeners) {
            listener.dispatchChanged(up);
        }
    }
}
