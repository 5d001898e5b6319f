package unnamed;

import android.content.Context;

/**
 * Three unrelated small state holders share this class, told apart by kind:
 * <ul>
 * <li>6: the player screen's status-hide countdown, remainingMs left of it and the
 * elapsedRealtime it last started at (null while paused);</li>
 * <li>5: the listener of one cast receiver WebSocket, holding its client and the generation the
 * socket was opened in, so events of a replaced socket can be told apart;</li>
 * <li>0 (the size and context constructor): the image loader's disk cache settings, the cache
 * size in bytes and the context whose cache directory holds it (set as the image loader's c2
 * and read by LazySingleton).</li>
 * </ul>
 */
public final class Registry implements c2 {
    public final int kind;
    public long remainingMs;
    public Object startedAt;
    public CastWebSocketClient client;
    public long generation;
    public long diskCacheBytes;
    public TaggedValue contextSource;

    public Registry(int kind) {
        this.kind = kind;
    }

    public Registry(CastWebSocketClient client, long generation, int kind) {
        this.kind = kind;
        this.client = client;
        this.generation = generation;
    }

    public Registry(long diskCacheBytes, Context context) {
        this.kind = 0;
        this.diskCacheBytes = diskCacheBytes;
        this.contextSource = new TaggedValue(0, context);
    }
}
