package unnamed;

/** Makes the platform AudioTrack an audio sink writes to (media3's AudioTrackProvider); DEFAULT is the plain one. */
public final class TrackProvider {
    public static final TrackProvider DEFAULT = new TrackProvider();
}
