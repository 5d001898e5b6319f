package unnamed;

import android.view.Surface;

/**
 * The state a media codec renderer (audio or video) reports from: where its events go (config's
 * handler and listener), the output surface, its frame controller, whether the first frame was
 * shown, end of stream, readiness, and the track state after a codec error.
 */
public final class VideoRenderer {
    public final ConnectionConfig config;
    public final VideoEventDispatcher eventDispatcher;
    public Surface outputSurface;
    public RenderController renderController;
    public CodecLifecycleListener codecListener;
    public boolean firstFrameRendered;
    public boolean endOfStream;
    public boolean rendererReady;
    public boolean flushed;
    public Object trackState;
    public int pendingFlags;

    public VideoRenderer(ConnectionConfig config, VideoEventDispatcher eventDispatcher) {
        this.config = config;
        this.eventDispatcher = eventDispatcher;
    }

    /** Marks what must be redone before the next frame (flags set, then cleared). */
    public void applyPending(int clear, int set) {
        this.pendingFlags = (this.pendingFlags & ~clear) | set;
    }

    /** The renderer's error state after a codec failure: the failure, its format and error code. */
    public Object createTrackState(Throwable error, Format format, boolean recoverable, int errorCode) {
        return new ExoPlaybackException("Codec error", error, errorCode, 1, null, -1, format, 4);
    }
}
