package unnamed;

/** A subtitle decoder failed to decode a sample. */
public final class AudioDecodeException extends DecoderException {
    public AudioDecodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
