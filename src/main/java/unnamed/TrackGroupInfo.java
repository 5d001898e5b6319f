package unnamed;

/**
 * A track group as the player reports it in a TrackSnapshot: the group, how well the player
 * supports each of its tracks (4 handled, 0 not) and which of them it plays.
 */
public final class TrackGroupInfo {
    public final MediaTrackGroup group;
    public final int length;
    public final int[] supportFlags;
    public final boolean[] selectedFlags;

    public TrackGroupInfo(MediaTrackGroup group, int[] supportFlags, boolean[] selectedFlags) {
        this.group = group;
        this.length = group.length;
        this.supportFlags = supportFlags;
        this.selectedFlags = selectedFlags;
    }

    public Format getFormat(int index) {
        return group.formats[index];
    }

    /** Whether the player can play at least one track of the group. */
    public boolean isSupported() {
        for (int support : supportFlags) {
            if (support == 4) {
                return true;
            }
        }
        return false;
    }
}
