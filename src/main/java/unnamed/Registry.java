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
 * size in bytes and the context whose cache directory holds it (set as the image loader's
 * DiskCacheFactory and read by LazySingleton).</li>
 * </ul>
 */
public final class Registry implements DiskCacheFactory {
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

    /** Kind 5: the socket opened, so the reconnect delay starts over. */
    public void onOpen(WebSocketSession socket) {
        synchronized (this.client.lock) {
            if (this.generation == this.client.generation) {
                this.client.attempt = 0;
            }
        }
    }

    /** Kind 5: a text message of the current socket goes to the client's listener. */
    public void onMessage(WebSocketSession socket, String text) {
        if (this.generation == this.client.generation) {
            this.client.listener.invoke(text);
        }
    }

    /** Kind 5: the server closed the current socket; a new one is tried later. */
    public void onClosed(WebSocketSession socket, int code, String reason) {
        dropSocket();
    }

    /** Kind 5: the current socket failed; a new one is tried later. */
    public void onFailure(WebSocketSession socket, Exception e, Response response) {
        dropSocket();
    }

    private void dropSocket() {
        synchronized (this.client.lock) {
            if (this.generation == this.client.generation) {
                this.client.webSocket = null;
                this.client.scheduleReconnect();
            }
        }
    }

    public Registry(long diskCacheBytes, Context context) {
        this.kind = 0;
        this.diskCacheBytes = diskCacheBytes;
        this.contextSource = new TaggedValue(0, context);
    }
}
