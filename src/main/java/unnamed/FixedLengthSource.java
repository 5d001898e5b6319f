/*
 * Reads a response body whose length is known in advance, counting down the bytes still owed and
 * moving the shared codec status to DONE or CLOSED. Reads are capped so they never go past the
 * body end. An early end of stream or an undrained close marks the connection so it takes no new
 * exchanges.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

public final class FixedLengthSource extends BaseResponseSource {
    public final HttpStreamCodec connection;
    public long bytesRemaining;

    public FixedLengthSource(final HttpStreamCodec connection, final ParsedUrl2 responseBody, final long bytesRemaining) {
        super(connection, responseBody);
        this.connection = connection;
        this.bytesRemaining = bytesRemaining;
        // An empty body needs no reads, so the codec is marked DONE at once.
        if(bytesRemaining == 0L) {
            this.setStatus(HttpStreamCodec.DONE);
        }
    }

    @Override
    public final void close() {
        // Closing twice is a no-op.
        if(this.closed) {
            return;
        }
        // Leftover bytes are drained so the connection can be reused; if draining does not
        // succeed, the connection takes no new exchanges and the codec becomes CLOSED.
        if(this.bytesRemaining != 0L) {
            boolean discarded = false;
            try {
                discarded = Util.discard(this, 100);
            }
            catch(Exception e) {
                // only I/O failures while discarding are ignored
                if(!(e instanceof IOException)) {
                    throw sneakyThrow(e);
                }
            }
            if(!discarded) {
                this.connection.connection.noNewExchanges();
                this.setStatus(HttpStreamCodec.CLOSED);
            }
        }
        this.closed = true;
    }

    @Override
    public final long read(long byteCount, SinkBuffer sink) {
        try {
            if(byteCount >= 0L) {
                if(!this.closed) {
                    if(this.bytesRemaining == 0L) {
                        return -1L;
                    }
                    // The request is capped at the bytes still owed, e.g. 10 remaining and
                    // byteCount 8192 asks for only 10.
                    long bytesRead = super.read(Math.min(this.bytesRemaining, byteCount), sink);
                    // End of stream before the declared length is reached is a protocol error, and
                    // the connection is marked so it takes no new exchanges.
                    if(bytesRead == -1L) {
                        this.connection.connection.noNewExchanges();
                        ProtocolException protocolException = new ProtocolException("unexpected end of stream");
                        this.setStatus(HttpStreamCodec.CLOSED);
                        throw protocolException;
                    }
                    this.bytesRemaining -= bytesRead;
                    // Reaching exactly zero moves the codec to DONE.
                    if(this.bytesRemaining == 0L) {
                        this.setStatus(HttpStreamCodec.DONE);
                    }
                    return bytesRead;
                }
                TaskDispatcher.failIllegalState("closed");
                return 0L;
            }
            TaskDispatcher.failIllegalArgument(StringPadder.format(byteCount, "byteCount < 0: "));
            return 0L;
        }
        catch(Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
