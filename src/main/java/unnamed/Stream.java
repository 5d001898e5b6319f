package unnamed;

/**
 * Feeds decoded video frames into the frame processor's first drawing step (metadata), on the GL
 * thread (executor). offset counts the frames that step can still take.
 */
public final class Stream extends BaseSession {
    public final ConnectionConfig glObjects;
    public SampleSink metadata;
    public int offset;

    public Stream(ConnectionConfig glObjects, GlThreadExecutor executor) {
        super(executor);
        this.glObjects = glObjects;
    }
}
