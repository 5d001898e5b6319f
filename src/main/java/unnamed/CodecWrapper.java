package unnamed;

import android.media.MediaCodec;
import android.os.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Queues input buffers on a MediaCodec from a handler thread (CallbackHandler kind 1 does the
 * queueing). A failure there is kept in pendingException (the first one wins) for the caller's
 * thread to rethrow; condition opens once every earlier message was handled. Spent requests go
 * back to a shared pool.
 */
public final class CodecWrapper {
    /** Secure buffers are queued one at a time across all codecs. */
    public static final Object SECURE_QUEUE_LOCK = new Object();
    private static final ArrayDeque<InputBufferRequest> REQUEST_POOL = new ArrayDeque<>();

    public final MediaCodec codec;
    public final AtomicReference pendingException = new AtomicReference();
    public final ConditionVariable condition = new ConditionVariable();

    public CodecWrapper(MediaCodec codec) {
        this.codec = codec;
    }

    public static void recycleRequest(InputBufferRequest request) {
        synchronized (REQUEST_POOL) {
            REQUEST_POOL.add(request);
        }
    }
}
