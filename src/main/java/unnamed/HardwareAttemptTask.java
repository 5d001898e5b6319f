package unnamed;

/**
 * Runs a manual hardware decoding attempt (token) on the main thread: the engine plays the same
 * media again from the captured position with the platform video decoder. Stale when another
 * attempt or another player replaced it.
 */
public final class HardwareAttemptTask implements Runnable {
    public final long token;
    public final NativeVideoPlayer engine;
    public final EnginePlayer player;
    public final PlaybackSource media;
    public final HardwareAttempt attempt;
    public final Format format;

    public HardwareAttemptTask(long token, NativeVideoPlayer engine, EnginePlayer player, PlaybackSource media,
            HardwareAttempt attempt, Format format) {
        this.token = token;
        this.engine = engine;
        this.player = player;
        this.media = media;
        this.attempt = attempt;
        this.format = format;
    }

    @Override
    public void run() {
        NativeVideoPlayer engine = this.engine;
        if (engine.hardwareAttemptToken != token || engine.player != player || engine.pendingHardwareAttempt != attempt) {
            return;
        }
        MediaUtils.createWithUrl("NativeVideoExoTracks").info("hardware video attempt starting mime=%s positionMs=%s",
                format.sampleMimeType, attempt.startPositionMs);
        engine.videoSoftwareFallback = false;
        engine.load(media, attempt.startPositionMs, attempt.playWhenReady, attempt.playbackSpeed,
                attempt.preferFfmpegAudio, false, false, attempt.playerRestoreState);
    }
}
