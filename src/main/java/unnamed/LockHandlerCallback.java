package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * The main-thread handler callback of a LockHolder: message 1 recycles the resource it carries,
 * so a resource is never freed while a caller further up the stack still uses it.
 */
public final class LockHandlerCallback implements Handler.Callback {
    public final int kind;
    public final Object owner;

    public LockHandlerCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what != 1) {
            return false;
        }
        ((Resource) message.obj).recycle();
        return true;
    }
}
