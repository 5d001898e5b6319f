package unnamed;

/** Holds the HLS playlist tracker whose media playlists PlaylistRefreshTask reloads. */
public final class PlaylistTrackerOwner {
    public final PlaylistTracker playlistTracker;

    public PlaylistTrackerOwner(PlaylistTracker playlistTracker) {
        this.playlistTracker = playlistTracker;
    }
}
