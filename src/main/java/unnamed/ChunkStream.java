package unnamed;

/**
 * The frame processor's input for bitmaps (key 2 of ReflectiveAccessors' handlers), drawn with the
 * shared GL objects on the GL thread (executor).
 */
public final class ChunkStream extends BaseSession {
    public final ConnectionConfig glObjects;

    public ChunkStream(ConnectionConfig glObjects, GlThreadExecutor executor) {
        super(executor);
        this.glObjects = glObjects;
    }
}
