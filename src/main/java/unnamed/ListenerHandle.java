package unnamed;

import java.io.Closeable;

/** A registration of a MpvEventListener with EventDispatcher2; close takes it out again. */
public final class ListenerHandle implements Closeable {
    public final MpvEventListener listener;

    public ListenerHandle(MpvEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void close() {
        EventDispatcher2.listeners.remove(listener);
    }
}
