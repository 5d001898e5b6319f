/*
 * Wraps an Android Handler and hands out PooledMessage wrappers from a static pool that every
 * instance shares, guarded by locking the pool list.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public final class HandlerMessenger
{
    public static final ArrayList messagePool;
    public final Handler handler;
    
    static {
        messagePool = new ArrayList<>(50);
    }
    
    public HandlerMessenger(final Handler handler) {
        this.handler = handler;
    }
    
    /**
     * Reuses the last wrapper in the pool when there is one, otherwise allocates a new one.
     */
    public static PooledMessage obtain() {
        final ArrayList messagePool = HandlerMessenger.messagePool;
        synchronized (messagePool) {
            return messagePool.isEmpty() ? new PooledMessage() : (PooledMessage)messagePool.remove(messagePool.size() - 1);
        }
    }
    
    /**
     * Pairs a pooled wrapper with a message obtained from the handler for the given what code and
     * object.
     */
    public final PooledMessage obtainMessage(final int n, final Object obj) {
        final PooledMessage obtain = obtain();
        obtain.message = this.handler.obtainMessage(n, obj);
        return obtain;
    }
    
    public final void post(final Runnable runnable) {
        this.handler.post(runnable);
    }
    
    public final void removeMessages(final int n) {
        // A zero what code fails the state check before any messages are removed.
        CoreHelpers.checkStateBoolean(n != 0);
        this.handler.removeMessages(n);
    }
    
    public final void sendEmptyMessage(final int what) {
        this.handler.sendEmptyMessage(what);
    }
}
