package unnamed;

/**
 * Tells a PlayerListener the player's audio session id (player event 21). kind is the event's
 * place among the player's listener calls; 2, the one used, is the audio session id change.
 */
public final class AudioSessionEvent implements Callback {
    public final int audioSessionId;
    public final int kind;

    public AudioSessionEvent(int audioSessionId, int kind) {
        this.audioSessionId = audioSessionId;
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        ((PlayerListener) listener).onAudioSessionIdChanged(audioSessionId);
    }
}
