package unnamed;

/**
 * A group of interchangeable tracks of the media as the player offers them for selection: its id,
 * its type (1 audio, 2 video, 3 text) and the format of each track.
 */
public final class MediaTrackGroup {
    public final String id;
    public final int type;
    public final Format[] formats;
    public final int length;

    public MediaTrackGroup(String id, int type, Format... formats) {
        this.id = id;
        this.type = type;
        this.formats = formats;
        this.length = formats.length;
    }
}
