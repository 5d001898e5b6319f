package unnamed;

/** One row of a track list in the player's settings popup: the track's group, its index there and its name. */
public final class TrackInfo {
    public final TrackGroupInfo group;
    public final int index;
    public final String name;

    public TrackInfo(TrackGroupInfo group, int index, String name) {
        this.group = group;
        this.index = index;
        this.name = name;
    }
}
