package unnamed;

/**
 * One input of the frame processor: the session feeding its frames (delegate) and the drawing
 * step they go to (metadata, once set). completed marks it flushed and released, so an input
 * shared by two keys is closed once.
 */
public final class MessageHandler {
    public final BaseSession delegate;
    public StreamMetadata metadata;
    public boolean completed;

    public MessageHandler(BaseSession delegate) {
        this.delegate = delegate;
    }
}
