package unnamed;

/** Logs a renderer's events before handing them to the listener it wraps (delegate). */
public final class LoggingAudioListener {
    public final Object delegate;

    public LoggingAudioListener(Object delegate) {
        this.delegate = delegate;
    }
}
