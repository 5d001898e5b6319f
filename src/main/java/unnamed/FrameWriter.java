package unnamed;

import java.util.ArrayDeque;

/**
 * Hands a texture input's frames to its drawing step (sink) with the shared GL objects (config):
 * a frame (TimestampedRef) goes out as DispatchRunnable4 kind 4 on the GL thread (executor) when
 * the step can take one, and waits in pendingFrames until then. Callers hold its lock while they
 * read pendingFrames.
 */
public final class FrameWriter {
    public final ConnectionConfig config;
    public final SampleSink sink;
    public final GlThreadExecutor executor;
    public final ArrayDeque pendingFrames = new ArrayDeque();

    public FrameWriter(ConnectionConfig config, SampleSink sink, GlThreadExecutor executor) {
        this.config = config;
        this.sink = sink;
        this.executor = executor;
    }

    /** The drawing step can take one more frame: the oldest waiting one goes out. */
    public synchronized void onReadyForFrame() {
        TimestampedRef frame = (TimestampedRef) this.pendingFrames.poll();
        if (frame != null) {
            this.executor.post(new DispatchRunnable4(this, 4, frame), true);
        }
    }

    /** Frames still waiting are dropped. */
    public synchronized void shutdown() {
        this.pendingFrames.clear();
    }
}
