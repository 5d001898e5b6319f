/*
 * Session that passes outgoing buffers and control work to an executor and counts queued frames
 * through a FrameWriter. The writer exists only after onMetadata creates it from the connection
 * config and the stream metadata. release, getQueuedFrameCount and scheduleWriterControl must
 * therefore come after that call, because before it their getClass checks throw
 * NullPointerException.
 */
package unnamed;

import java.util.ArrayDeque;

public final class FlowControlStream extends BaseSession {
    public final ConnectionConfig connectionConfig;
    public FrameWriter frameWriter;

    public FlowControlStream(ConnectionConfig connectionConfig, GlThreadExecutor executor) {
        super(executor);
        this.connectionConfig = connectionConfig;
    }

    @Override
    public final void submit(Buffer3 buffer) {
        executor.post(new WriteDataTask(this, buffer), true);
    }

    @Override
    public final synchronized void release() {
        this.frameWriter.getClass();
        // The writer is shut down before the base session releases its own resources.
        this.frameWriter.shutdown();
        super.release();
    }

    @Override
    public final int getQueuedFrameCount() {
        FrameWriter frameWriter = this.frameWriter;
        frameWriter.getClass();
        int size;
        // The queue size is read while holding the writer's own monitor.
        synchronized (frameWriter) {
            size = ((ArrayDeque) frameWriter.pendingFrames).size();
        }
        return size;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onHeaders(HeaderList headers, boolean isOutgoing) {
    }

    @Override
    public final void onMetadata(StreamMetadata samplesArray) {
        this.frameWriter = new FrameWriter(this.connectionConfig, samplesArray, this.executor);
    }

    @Override
    public final void scheduleControl() {
        executor.post(new ControlTask(2, this), true);
    }

    @Override
    public final void scheduleWriterControl() {
        this.frameWriter.getClass();
        executor.post(new ControlTask(3, this.frameWriter), true);
    }
}
