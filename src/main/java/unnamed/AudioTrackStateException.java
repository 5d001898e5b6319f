package unnamed;

/** The audio track could not be set up or entered a bad state (trackState), with the format being played. */
public final class AudioTrackStateException extends Exception {
    public final int trackState;
    public final boolean recoverable;
    public final Format format;

    public AudioTrackStateException(int trackState, boolean recoverable, Format format) {
        super("AudioTrack init failed " + trackState);
        this.trackState = trackState;
        this.recoverable = recoverable;
        this.format = format;
    }
}
