package unnamed;

/**
 * One input of the frame processor (a MessageHandler's delegate): it takes frames in and hands
 * them to the processor's first drawing step, with its work posted to the GL thread (executor).
 * The input kinds override what they take; the base takes nothing, so those calls throw, and it
 * holds nothing to flush or release.
 */
public abstract class BaseSession {
    public final GlThreadExecutor executor;

    public BaseSession(GlThreadExecutor executor) {
        this.executor = executor;
    }

    /** Hands back a buffer the drawing step is done with. */
    public void submit(Buffer3 buffer) {
        throw new UnsupportedOperationException();
    }

    public int getQueuedFrameCount() {
        throw new UnsupportedOperationException();
    }

    /** The input starts taking frames. */
    public void onStart() {
    }

    /** Describes the frames that follow; isOutgoing is unused by the base. */
    public void onHeaders(HeaderList headers, boolean isOutgoing) {
        throw new UnsupportedOperationException();
    }

    /** The drawing step this input's frames now go to. */
    public void onMetadata(StreamMetadata step) {
        throw new UnsupportedOperationException();
    }

    /** Posts the input's flush to the GL thread. */
    public void scheduleControl() {
        throw new UnsupportedOperationException();
    }

    /** Posts, on the GL thread, that the drawing step can take one more frame. */
    public void scheduleWriterControl() {
        throw new UnsupportedOperationException();
    }

    /** Drops frames not yet drawn. */
    public void flush() {
    }

    public void release() {
    }
}
