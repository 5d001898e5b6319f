package unnamed;

import java.io.IOException;

/**
 * A source that reads through to delegate. closeWith closes the delegate once and tells sink,
 * a callback taking the CloseReason, why the source ended.
 */
public abstract class ForwardingSource implements ByteSource {
    public final Transform sink;
    public final ByteSource delegate;
    public boolean closed;
    private boolean reported;

    public ForwardingSource(Transform sink, ByteSource delegate) {
        this.sink = sink;
        this.delegate = delegate;
    }

    /** Failures of the delegate propagate unchecked. */
    @Override
    public long read(long byteCount, SinkBuffer sink) {
        try {
            return this.delegate.read(byteCount, sink);
        } catch (IOException e) {
            throw Util.<RuntimeException>sneakyThrow(e);
        }
    }

    @Override
    public TimeoutPolicy timeout() {
        return this.delegate.timeout();
    }

    public final void closeWith(CloseReason reason) {
        if (this.reported) {
            return;
        }
        this.reported = true;
        Util.closeQuietly(this.delegate);
        this.sink.invoke(reason);
    }
}
