package unnamed;

/**
 * The playback info the player's work loop reached, on its way to the application thread
 * (TaskRunnable2 kind 15): the snapshot, how many of the application's operations it takes into
 * account (operationAcks) and the position discontinuity it carries, if any, with its reason.
 */
public final class PendingPlaybackUpdate {
    public final PlaybackSnapshot playbackInfo;
    public final int operationAcks;
    public final boolean hasDiscontinuity;
    public final int discontinuityReason;

    public PendingPlaybackUpdate(PlaybackSnapshot playbackInfo, int operationAcks, boolean hasDiscontinuity,
            int discontinuityReason) {
        this.playbackInfo = playbackInfo;
        this.operationAcks = operationAcks;
        this.hasDiscontinuity = hasDiscontinuity;
        this.discontinuityReason = discontinuityReason;
    }
}
