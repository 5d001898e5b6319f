package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;

/**
 * The frame-writing end of an HTTP/2 connection: frame headers, DATA frames and HEADERS frames
 * (split into CONTINUATION frames past maxFrameSize). ActorClient writes the other frame types
 * through it, holding its lock.
 */
public final class FrameSink implements Closeable {
    public final BufferedSink sink;
    public int maxFrameSize = 16384;
    public boolean closed;

    public FrameSink(BufferedSink sink) {
        this.sink = sink;
    }

    /** Writes the 9-byte header of a frame: 24-bit length, type, flags, 31-bit stream id. */
    public void frameHeader(int streamId, int length, int type, int flags) {
        if (Http2.logger.isLoggable(Level.FINE)) {
            Http2.logger.fine(Http2.formatHeader(false, streamId, length, type, flags));
        }
        if (length > this.maxFrameSize) {
            throw new IllegalArgumentException("FRAME_SIZE_ERROR length > " + this.maxFrameSize + ": " + length);
        }
        if ((streamId & 0x80000000) != 0) {
            throw new IllegalArgumentException("reserved bit set: " + streamId);
        }
        this.sink.writeByte(length >>> 16);
        this.sink.writeByte(length >>> 8);
        this.sink.writeByte(length);
        this.sink.writeByte(type);
        this.sink.writeByte(flags);
        this.sink.writeInt(streamId);
    }

    /** One DATA frame of byteCount bytes from source; flag 1 ends the stream. */
    public synchronized void data(boolean outFinished, int streamId, SinkBuffer source, int byteCount) throws IOException {
        if (this.closed) {
            throw new IOException("closed");
        }
        frameHeader(streamId, byteCount, 0, outFinished ? 1 : 0);
        if (byteCount > 0) {
            this.sink.write(byteCount, source);
        }
    }

    /** A header block (names and values alternating) in one HEADERS frame and its continuations. */
    public synchronized void headers(boolean outFinished, int streamId, List<String> namesAndValues) throws IOException {
        if (this.closed) {
            throw new IOException("closed");
        }
        SinkBuffer block = new SinkBuffer();
        Hpack.writeHeaders(namesAndValues, block);
        long byteCount = Math.min(this.maxFrameSize, block.size);
        // Flag 4 is END_HEADERS, flag 1 END_STREAM.
        int flags = (byteCount == block.size ? 4 : 0) | (outFinished ? 1 : 0);
        frameHeader(streamId, (int) byteCount, 1, flags);
        this.sink.write(byteCount, block);
        while (block.size > 0) {
            byteCount = Math.min(this.maxFrameSize, block.size);
            frameHeader(streamId, (int) byteCount, 9, byteCount == block.size ? 4 : 0);
            this.sink.write(byteCount, block);
        }
    }

    public synchronized void flush() throws IOException {
        if (this.closed) {
            throw new IOException("closed");
        }
        this.sink.flush();
    }

    @Override
    public synchronized void close() {
        this.closed = true;
        this.sink.close();
    }
}
