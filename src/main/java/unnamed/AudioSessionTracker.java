package unnamed;

/**
 * The player's audio session: the id in use (audioSessionId when first generated, sessionId once
 * applied on the player thread, TaskRunnable2 kind 8), the player it belongs to (owner) and the
 * messenger of the player thread.
 */
public final class AudioSessionTracker {
    public final PlayerCallbacks owner;
    public final ThreadMessenger messenger;
    public Object audioSessionId;
    public Object sessionId = 0;

    public AudioSessionTracker(PlayerCallbacks owner, ThreadMessenger messenger) {
        this.owner = owner;
        this.messenger = messenger;
    }
}
