/*
 * A forwarding source that records whether the delegate has reported end of stream. On the first
 * -1 it closes with END_OF_STREAM; closing before that closes with CANCELLED instead.
 */
package unnamed;

public final class EofDetectingSource extends ForwardingSource {
    public boolean sawEof;

    public EofDetectingSource(Transform sink, ByteSource source) {
        super(sink, source);
    }

    @Override
    public final void close() {
        // A second close is a no-op.
        if(this.closed) {
            return;
        }

        if(!this.sawEof) {
            this.closeWith(CloseReason.CANCELLED);  // close source if EOF was not seen
        }

        this.closed = true;
    }

    @Override
    public final long read(long byteCount, SinkBuffer sink) {
        sink.getClass();
        // A negative byteCount, or a read after close, goes to the TaskDispatcher failure helpers,
        // which return 0 only if they do not throw.
        if(byteCount >= 0L) {
            if(!this.closed) {
                // Once end of stream has been seen, later reads return -1 without calling the
                // delegate.
                if(this.sawEof) {
                    return -1L;
                }

                long read = super.read(byteCount, sink);
                if(read == -1L) {
                    this.sawEof = true;
                    this.closeWith(CloseReason.END_OF_STREAM);
                    return -1L;
                }

                return read;
            }

            TaskDispatcher.failIllegalState("closed");
            return 0L;
        }

        TaskDispatcher.failIllegalArgument(StringPadder.format(byteCount, "byteCount < 0: "));
        return 0L;
    }
}
