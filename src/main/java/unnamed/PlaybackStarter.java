/*
 * Restarts loading of a playback source on the native player, but only if the load session this
 * task was created for is still the player's current one. It picks a start position and reads a
 * speed from the engine. It also captures the owner's quality, audio and subtitle choices, then
 * passes all of these to load.
 */
package unnamed;

public final class PlaybackStarter implements Task {
    public final NativeVideoPlayer owner;
    public final RequestTracker expectedState;
    public final EnginePlayer session;
    public final PlaybackSource target;
    public final boolean reload;
    public final boolean keepPosition;
    public final boolean silent;

    public PlaybackStarter(NativeVideoPlayer nativeVideoPlayer, RequestTracker requestTracker, EnginePlayer enginePlayer,
            PlaybackSource mediaRequest, boolean reload, boolean keepPosition, boolean silent) {
        this.owner = nativeVideoPlayer;
        this.expectedState = requestTracker;
        this.session = enginePlayer;
        this.target = mediaRequest;
        this.reload = reload;
        this.keepPosition = keepPosition;
        this.silent = silent;
    }

    @Override
    public final Object invoke() {
        NativeVideoPlayer nativeVideoPlayer = this.owner;
        // Reference comparison: once a newer load session replaces currentLoadSession, this task
        // does nothing and still returns Unit2.INSTANCE.
        if (nativeVideoPlayer.currentLoadSession == this.expectedState) {
            Long pendingPosition = (Long) nativeVideoPlayer.recoveryState.value;
            long longValue;
            // A recovery position takes priority. Otherwise the engine position is used with
            // negatives clamped, so -1 becomes 0.
            if (pendingPosition != null) {
                longValue = pendingPosition.longValue();
            } else {
                longValue = this.session.getPosition();
                if (longValue < 0)
                    longValue = 0;
            }
            float speed = this.session.getPlaybackParams().a;
            PlayerRestoreState playerRestoreState = new PlayerRestoreState(nativeVideoPlayer.requestedVideoQualityId,
                    nativeVideoPlayer.qualityLocked, nativeVideoPlayer.requestedAudioId,
                    nativeVideoPlayer.subtitleSelection, false);
            this.owner.load(this.target, longValue, true, speed, this.reload, this.keepPosition, this.silent,
                    playerRestoreState);
        }
        return Unit2.INSTANCE;
    }
}
