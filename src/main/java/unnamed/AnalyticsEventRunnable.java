package unnamed;

/**
 * Analytics events about the audio track: 28 set up (event 1031), 29 released (event 1032). The
 * listeners here take no audio track callback, so delivering it calls nothing.
 */
public final class AnalyticsEventRunnable implements Callback {
    public final EventSource eventTime;
    public final AudioTrackConfig config;
    public final int kind;

    public AnalyticsEventRunnable(EventSource eventTime, AudioTrackConfig config, int kind) {
        this.eventTime = eventTime;
        this.config = config;
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        ((MediaEventListener) listener).getClass();
    }
}
