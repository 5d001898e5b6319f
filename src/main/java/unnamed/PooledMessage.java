package unnamed;

import android.os.Message;

/**
 * A reusable holder of one android.os.Message, handed out by HandlerMessenger from its shared
 * pool.
 */
public final class PooledMessage {
    public Message message;
}
