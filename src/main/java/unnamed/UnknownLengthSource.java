/*
 * Reads a response body that has no declared length by passing reads on to BaseResponseSource
 * until it returns -1, and then marks the codec DONE. Closing before that point marks the codec
 * CLOSED instead.
 */
package unnamed;

import java.io.IOException;

/** A body without a length, read until the server closes the connection. */
public final class UnknownLengthSource extends BaseResponseSource {
    private boolean inputExhausted;

    public UnknownLengthSource(HttpStreamCodec codec, ParsedUrl2 url) {
        super(codec, url);
    }

    @Override
    public long read(long byteCount, SinkBuffer sink) throws IOException {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Once the end has been reached, later reads return -1 without calling super.read again.
        if (this.inputExhausted) {
            return -1L;
        }
        long read = super.read(byteCount, sink);
        if (read == -1L) {
            this.inputExhausted = true;
            setStatus(HttpStreamCodec.DONE);
        }
        return read;
    }

    @Override
    public void close() {
        if (this.closed) {
            return;
        }
        // A close before the end of input leaves the body unfinished, so the status becomes CLOSED
        // and not DONE.
        if (!this.inputExhausted) {
            setStatus(HttpStreamCodec.CLOSED);
        }
        this.closed = true;
    }
}
