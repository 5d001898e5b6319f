/*
 * Logs each posted value and hands it to a MessageDispatcher on the main thread. Calls from the
 * main thread dispatch at once, and calls from other threads are queued on a main-looper Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.logging.Level;

 public final class EventChannel {
    public final IpcReceiverRegistry bus;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final MessageDispatcher dispatcher;
    public final String key;
    public EventChannel(IpcReceiverRegistry bus, String key) {
        this.bus = bus;
        new HashMap<>();
        this.key = key;
        dispatcher = new MessageDispatcher();
    }
    public final void post(Object value) {
        // A thread without a looper gets null here, so it also takes the posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(value);
        } else {
            mainHandler.post(new OverlayRunnable(this,24, value));
        }
    }
    public final void dispatch(Object value) {
        String message = "post: " + value + " with key: " + key;
        // The level is fixed at INFO, so only the Log.i branch runs.
        Level level = Level.INFO;
        if (level == Level.SEVERE) {
            Log.e("[LiveEventBus]", message);
        } else if (level == Level.WARNING) {
            Log.w("[LiveEventBus]", message);
        } else {
            Log.i("[LiveEventBus]", message);
        }
        dispatcher.deliver(value);
    }
}
