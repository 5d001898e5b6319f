package unnamed;

/** A reference to the owner of an HLS playlist tracker (target, a PlaylistTrackerOwner). */
public final class PlaylistTrackerRef {
    public final Object target;

    public PlaylistTrackerRef(Object target) {
        this.target = target;
    }
}
