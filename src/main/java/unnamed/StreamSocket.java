/*
 * Adapts a connected socket to the byte source and writer interfaces, moving data in chunks of at
 * most 8192 bytes. Each blocking read or write is bracketed by the shared timeout's enter and
 * exit, and the deadline is checked before each chunk. When exit reports the deadline has passed,
 * the call throws the timeout's exception instead of returning. write and flush rethrow I/O
 * failures through Util.sneakyThrow, and timeout() and source() return the same timeout object.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * A connected socket read as a source and written as a sink. Reads and writes run under one
 * SocketAsyncTimeout, which closes the socket when they take too long; the failure then surfaces
 * as a SocketTimeoutException. Closing either end closes the socket.
 */
public final class StreamSocket implements ByteSource, StreamWriter {
    public final Socket socket;
    public final SocketAsyncTimeout timeout;
    private final InputStream in;
    private final OutputStream out;

    public StreamSocket(Socket socket) throws IOException {
        this.socket = socket;
        this.timeout = new SocketAsyncTimeout(socket);
        this.in = socket.getInputStream();
        this.out = socket.getOutputStream();
    }

    @Override
    public long read(long byteCount, SinkBuffer sink) throws IOException {
        // A zero request returns before the timeout or the stream is touched.
        if (byteCount == 0L) {
            return 0L;
        }
        this.timeout.throwIfReached();
        // The buffer is capped at 8192 bytes, so a request for 20000 reads at most 8192 and the
        // caller must ask again for the rest.
        byte[] chunk = new byte[(int) Math.min(byteCount, 8192L)];
        int count;
        this.timeout.enter();
        try {
            count = this.in.read(chunk, 0, chunk.length);
        } catch (IOException e) {
            // A failure while the deadline was passed is reported as a timeout wrapping the
            // original exception.
            throw this.timeout.exit() ? this.timeout.newTimeoutException(e) : e;
        }
        // A read that succeeds only after the deadline is still reported as a timeout.
        if (this.timeout.exit()) {
            throw this.timeout.newTimeoutException(null);
        }
        // End of stream returns -1 and writes nothing to sink.
        if (count == -1) {
            return -1L;
        }
        sink.write(chunk, 0, count);
        return count;
    }

    @Override
    public void write(long byteCount, SinkBuffer source) {
        try {
            Util.checkOffsetAndCount(source.size, 0L, byteCount);
            while (byteCount > 0L) {
                this.timeout.throwIfReached();
                byte[] chunk = source.readByteArray(Math.min(byteCount, 8192L));
                this.timeout.enter();
                try {
                    this.out.write(chunk);
                } catch (IOException e) {
                    throw this.timeout.exit() ? this.timeout.newTimeoutException(e) : e;
                }
                if (this.timeout.exit()) {
                    throw this.timeout.newTimeoutException(null);
                }
                byteCount -= chunk.length;
            }
        } catch (IOException e) {
            throw Util.<RuntimeException>sneakyThrow(e);
        }
    }

    @Override
    public void flush() {
        try {
            this.out.flush();
        } catch (IOException e) {
            throw Util.<RuntimeException>sneakyThrow(e);
        }
    }

    @Override
    public TimeoutPolicy timeout() {
        return this.timeout;
    }

    @Override
    public TimeoutPolicy source() {
        return this.timeout;
    }

    @Override
    public void close() {
        Util.closeQuietly(this.socket);
    }
}
