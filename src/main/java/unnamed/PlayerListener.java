package unnamed;

import java.util.List;

/**
 * Told by the player what changes: playback state (1 idle, 2 buffering, 3 ready, 4 ended), the
 * wish to play and whether it plays, loading, errors, tracks, position jumps, speed and subtitle
 * cues. Every method has an empty default. Calls come on the player's application thread.
 */
public interface PlayerListener {
    default void onPlaybackStateChanged(int playbackState) {
    }

    /** reason: 1 user request, 5 end of the media item. */
    default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
    }

    default void onIsPlayingChanged(boolean isPlaying) {
    }

    default void onLoadingChanged(boolean isLoading) {
    }

    default void onPlayerError(ExoPlaybackException error) {
    }

    /** The error is null once it is cleared. */
    default void onPlaybackErrorChanged(ExoPlaybackException error) {
    }

    default void onTracksChanged(TrackSnapshot tracks) {
    }

    /** reason: 0 automatic transition, 1 seek. */
    default void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition) {
    }

    default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    /** The subtitle cues (CaptionParams) shown now. */
    default void onCues(PolicyConfig cueGroup) {
    }

    /** The subtitle cues shown now, as a plain list. */
    default void onCueListChanged(List cues) {
    }

    default void onVideoSizeChanged(int width, int height) {
    }

    default void onDeviceInfoChanged(VideoSize deviceInfo) {
    }

    default void onAudioSessionIdChanged(int audioSessionId) {
    }

    default void onAvailableCommandsChanged(int command, boolean available) {
    }

    default void onRepeatModeChanged(int repeatMode) {
    }

    default void onShuffleModeChanged(int shuffleModeEnabled) {
    }

    default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    default void onRenderedFirstFrame() {
    }

    default void onMediaItemTransition(PlaybackItem mediaItem, int reason) {
    }

    default void onMediaMetadataChanged(MediaMetadata metadata) {
    }

    default void onMetadata(PlayerError metadata) {
    }

    /** The kinds of change of one round of notifications, after the single callbacks. */
    default void onPlayerEvents(EventFlags events) {
    }

    default void onTimelineChanged(Timeline timeline, int reason) {
    }

    default void onTrackSelectionParametersChanged(TrackSelectionParams parameters) {
    }

    default void onTrackSelectionChanged(TrackSelectionInfo selections) {
    }
}
