package unnamed;

/**
 * One decoder line of the decoder log: the track kind, the decoder's name, the input format it
 * decodes, its init time in ms and the session it ran in.
 */
public final class DecoderInfo {
    public final String track;
    public final String codecName;
    public final TrackFormat format;
    public final long initMs;
    public final SessionInfo session;

    public DecoderInfo(String track, String codecName, TrackFormat format, long initMs, SessionInfo session) {
        this.track = track;
        this.codecName = codecName;
        this.format = format;
        this.initMs = initMs;
        this.session = session;
    }
}
