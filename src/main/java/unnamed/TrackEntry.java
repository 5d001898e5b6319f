package unnamed;

/**
 * A track being read from an MP4 file: track is what the file declares for it.
 * MediaUtils.mapToGroups picks the file's MIME type from the entries' formats.
 */
public final class TrackEntry {
    public final Track track;

    public TrackEntry(Track track) {
        this.track = track;
    }
}
