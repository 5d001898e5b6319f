package unnamed;

/**
 * Reloads one media playlist of an HLS playlist tracker at once: TaskRunnable2 kind 17 runs it with
 * the playlist's variant and reaches the tracker through owner.
 */
public final class PlaylistRefreshTask {
    public final PlaylistTrackerRef owner;

    public PlaylistRefreshTask(PlaylistTrackerRef owner) {
        this.owner = owner;
    }
}
