package unnamed;

/**
 * Base of the track selections: the group and the indexes of the chosen tracks in it.
 */
public abstract class TrackSelectionBase implements TrackSelection {
    public final MediaTrackGroup group;
    public final int[] tracks;

    public TrackSelectionBase(MediaTrackGroup group, int[] tracks) {
        this.group = group;
        this.tracks = tracks;
    }

    @Override
    public final Format getSelectedFormat() {
        return this.group.formats[this.tracks[getSelectedIndex()]];
    }
}
