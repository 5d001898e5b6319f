package unnamed;

/** A failure while playing, such as a message receiver that could not handle its message. */
public final class PlaybackException extends Exception {
    public PlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
