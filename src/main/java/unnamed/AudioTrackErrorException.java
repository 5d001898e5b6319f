package unnamed;

/** Writing to the audio track failed with errorCode, with the format being played. */
public final class AudioTrackErrorException extends Exception {
    public final int errorCode;
    public final boolean recoverable;
    public final Format format;

    public AudioTrackErrorException(int errorCode, boolean recoverable, Format format) {
        super("AudioTrack write failed: " + errorCode);
        this.errorCode = errorCode;
        this.recoverable = recoverable;
        this.format = format;
    }
}
