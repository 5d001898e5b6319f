package unnamed;

/** Reports an audio renderer's events to its listener (DispatchRunnable2 posts them on the player thread). */
public final class AudioEventDispatcher {
    public final Object listener;

    public AudioEventDispatcher(Object listener) {
        this.listener = listener;
    }
}
