package unnamed;

/**
 * What the player is doing, as one immutable value (media3's PlaybackInfo): its timeline and the
 * period playing in it (periodId), the position in that period (contentPositionUs) and where the
 * last position discontinuity left it (discontinuityPositionUs), the playback state (1 idle,
 * 2 buffering, 3 ready, 4 ended), the error playback stopped with and whether media is loading.
 * The with methods give changed copies, or this snapshot when nothing changes.
 */
public final class PlaybackSnapshot {
    public final Timeline timeline;
    public final TimelineInfo periodId;
    public final long contentPositionUs;
    public final long discontinuityPositionUs;
    public final int playbackState;
    public final ExoPlaybackException playbackError;
    public final boolean isLoading;

    public PlaybackSnapshot(Timeline timeline, TimelineInfo periodId, long contentPositionUs, long discontinuityPositionUs,
            int playbackState, ExoPlaybackException playbackError, boolean isLoading) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.contentPositionUs = contentPositionUs;
        this.discontinuityPositionUs = discontinuityPositionUs;
        this.playbackState = playbackState;
        this.playbackError = playbackError;
        this.isLoading = isLoading;
    }

    public PlaybackSnapshot withTimeline(Timeline timeline) {
        if (timeline == this.timeline) {
            return this;
        }
        return new PlaybackSnapshot(timeline, periodId, contentPositionUs, discontinuityPositionUs, playbackState,
                playbackError, isLoading);
    }

    /** The position moved to positionUs by a discontinuity (a seek). */
    public PlaybackSnapshot withDiscontinuity(long positionUs) {
        return new PlaybackSnapshot(timeline, periodId, positionUs, positionUs, playbackState, playbackError, isLoading);
    }

    public PlaybackSnapshot withPosition(long positionUs) {
        if (positionUs == contentPositionUs) {
            return this;
        }
        return new PlaybackSnapshot(timeline, periodId, positionUs, discontinuityPositionUs, playbackState,
                playbackError, isLoading);
    }

    public PlaybackSnapshot withState(int playbackState, ExoPlaybackException playbackError) {
        if (playbackState == this.playbackState && playbackError == this.playbackError) {
            return this;
        }
        return new PlaybackSnapshot(timeline, periodId, contentPositionUs, discontinuityPositionUs, playbackState,
                playbackError, isLoading);
    }

    public PlaybackSnapshot withLoading(boolean isLoading) {
        if (isLoading == this.isLoading) {
            return this;
        }
        return new PlaybackSnapshot(timeline, periodId, contentPositionUs, discontinuityPositionUs, playbackState,
                playbackError, isLoading);
    }
}
