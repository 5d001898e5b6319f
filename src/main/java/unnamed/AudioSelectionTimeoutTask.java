/*
 * A Runnable that logs a diagnostic when an audio track selection request seems not to have taken
 * effect. It does nothing if the owner now holds a different player or a different audio-selection
 * generation than the one captured. When the player reports playback state 3, it also stays silent
 * if play-when-ready is off, if the request was automatic (null id), or if the selected track's
 * stable id already equals the requested one. Otherwise it logs the request id, the requested id,
 * the selected stable id and the owner's description of the player.
 */
package unnamed;


public final class AudioSelectionTimeoutTask implements Runnable {
    public final NativeVideoPlayer owner;
    public final EnginePlayer player;
    public final long snapshotVersion;
    public final String requestedId;
    public final long requestId;

    public AudioSelectionTimeoutTask(NativeVideoPlayer owner, EnginePlayer player, long snapshotVersion, String requestedId, long requestId) {
        super();
        this.owner = owner;
        this.player = player;
        this.snapshotVersion = snapshotVersion;
        this.requestedId = requestedId;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        NativeVideoPlayer owner = this.owner;
        EnginePlayer player = this.player;
        // A different player or generation makes the task a no-op, so stale timeouts never log.
        if(owner.player == player && this.snapshotVersion == owner.audioSelectionGeneration) {
            String requestedId = this.requestedId;
            AudioTrackInfo requestedTrack;
            String requestedStableId;
            // Maps the requested id to its track's stable id for comparison with the selection; an
            // id with no matching track gives null.
            if(requestedId != null && (requestedTrack = owner.findAudioTrack(requestedId)) != null) {
                requestedStableId = requestedTrack.stableId;
            }
            else {
                requestedStableId = null;
            }

            EnginePlayer playerImpl = (EnginePlayer) player;
            // In any other playback state the diagnostic is always logged.
            if(playerImpl.getPlaybackState() == 3) {
                if(!playerImpl.getPlayWhenReady() || requestedId == null) {
                    return;
                }

                AudioTrackInfo selected = owner.getSelectedAudioTrack();
                if(Intrinsics.areEqual(requestedStableId, selected != null ? selected.stableId : null)) {
                    return;
                }
            }

            LogEntry logger = MediaUtils.createWithUrl("NativeVideoExoTracks");
            AudioTrackInfo selected = owner.getSelectedAudioTrack();
            String selectedStableId;
            if(selected == null || (selectedStableId = selected.stableId) == null) {
                // Placeholder used in the log when no track is selected or it has no stable id; a
                // null request is shown as <auto>.
                selectedStableId = "<none>";
            }

            logger.info("audioSelectionDiagnosticTimeout requestId=%s requestedId=%s selectedId=%s %s", this.requestId, requestedId == null ? "<auto>" : requestedId, selectedStableId, owner.describePlayer(player));
        }
    }
}
