package unnamed;

/**
 * The session's subtitle wish, kept across episodes: whether subtitles are on, and the engine
 * preference that follows from it (AutoSelection when on, SubtitleOff.OFF when off).
 */
public final class TrackState {
    public static final TrackState DEFAULT = new TrackState(true);

    public final boolean subtitlesEnabled;
    public final CollectionUtils2 subtitlePreference;

    public TrackState(boolean subtitlesEnabled) {
        this.subtitlesEnabled = subtitlesEnabled;
        this.subtitlePreference = subtitlesEnabled ? AutoSelection.INSTANCE : SubtitleOff.OFF;
    }

    public static TrackState withSubtitlesEnabled(TrackState state, boolean enabled) {
        return state.subtitlesEnabled == enabled ? state : new TrackState(enabled);
    }
}
