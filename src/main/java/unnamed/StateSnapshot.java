package unnamed;

/**
 * The last progress of a closed player session, reported as the item's watch state
 * (DispatchRunnable2 kind 16): the media id (position, as the caller names it), the position
 * reached in seconds (episode) and the item's duration in seconds.
 */
public final class StateSnapshot {
    public final long position;
    public final Integer episode;
    public final int duration;

    public StateSnapshot(long mediaId, int positionSeconds, int durationSeconds) {
        this.position = mediaId;
        this.episode = positionSeconds;
        this.duration = durationSeconds;
    }
}
