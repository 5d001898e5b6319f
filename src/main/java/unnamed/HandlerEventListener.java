package unnamed;

import android.os.Handler;

/**
 * A listener of a MediaSourceEventDispatcher and the handler its events are delivered on.
 */
public final class HandlerEventListener {
    public Handler handler;
    public Object listener;
}
