package unnamed;

/**
 * A message for a player component, delivered on another thread (ObfuscatedRunnableTask kind 17):
 * the receiver gets the message type (index) and payload, and waiters learn when it was handled.
 */
public final class PlayerMessage {
    public final Receiver receiver;
    public final int index;
    public final Object payload;
    public boolean processed;
    public boolean delivered;

    public PlayerMessage(Receiver receiver, int index, Object payload) {
        this.receiver = receiver;
        this.index = index;
        this.payload = payload;
    }

    public synchronized void markProcessed(boolean delivered) {
        this.delivered |= delivered;
        this.processed = true;
        notifyAll();
    }

    /** Something that handles player messages. */
    public interface Receiver {
        void handleMessage(int messageType, Object payload) throws PlaybackException;
    }
}
