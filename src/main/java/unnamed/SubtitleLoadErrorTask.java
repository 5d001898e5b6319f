package unnamed;

import java.io.IOException;

/**
 * Runs on the engine's handler after a side-loaded subtitle file failed to load with playback:
 * while the player and request are still the engine's current ones, subtitles are turned off and
 * the player, stopped by the error, is prepared again so the video plays on without them.
 */
public final class SubtitleLoadErrorTask implements Runnable {
    public final NativeVideoPlayer engine;
    public final EnginePlayer player;
    public final PlaybackSource request;
    public final IOException error;
    public final ExternalSubtitle subtitle;

    public SubtitleLoadErrorTask(NativeVideoPlayer engine, EnginePlayer player, PlaybackSource request, IOException error,
            ExternalSubtitle subtitle) {
        this.engine = engine;
        this.player = player;
        this.request = request;
        this.error = error;
        this.subtitle = subtitle;
    }

    @Override
    public void run() {
        if (engine.player != player || engine.mediaRequest != request) {
            return;
        }
        MediaUtils.createWithUrl("NativeVideoExoTracks").info("external subtitle turned off id=%s error=%s",
                subtitle.item.id, NativeVideoPlayer.formatExceptionChain(error));
        engine.selectSubtitle(null);
        player.prepare();
    }
}
