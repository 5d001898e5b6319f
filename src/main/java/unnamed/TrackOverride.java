package unnamed;

import java.util.List;

/** Forces the player to play the listed tracks (indices) of a track group. */
public final class TrackOverride {
    public final MediaTrackGroup group;
    public final List trackIndices;

    public TrackOverride(MediaTrackGroup group, List trackIndices) {
        this.group = group;
        this.trackIndices = trackIndices;
    }
}
