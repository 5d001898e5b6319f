package unnamed;

import android.os.Handler;

/**
 * Holds the Handler whose thread runs posted callbacks (RemoveCallbackAction takes one back off it).
 */
public final class HandlerHolder {
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
