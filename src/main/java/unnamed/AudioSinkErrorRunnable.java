package unnamed;

/** Analytics event 1014 (the audio sink failed) or 1030 (the video codec failed). The listeners here take no callback for either, so delivering it calls nothing. */
public final class AudioSinkErrorRunnable implements Callback {
    public final EventSource eventTime;
    public final Exception error;

    public AudioSinkErrorRunnable(EventSource eventTime, Exception error) {
        this.eventTime = eventTime;
        this.error = error;
    }

    @Override
    public void invoke(Object listener) {
        ((MediaEventListener) listener).getClass();
    }
}
