package unnamed;

/**
 * A platform decoder failed; errorContext is the decoder (its name and type), as an error's cause
 * chain carries it for the player's recovery.
 */
public final class MediaCodecDecoderException extends DecoderException {
    public final FrameworkCodecDescriptor errorContext;

    public MediaCodecDecoderException(String message, Throwable cause, FrameworkCodecDescriptor errorContext) {
        super(message, cause);
        this.errorContext = errorContext;
    }
}
