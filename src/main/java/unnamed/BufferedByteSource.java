package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * A source with a read-ahead buffer over another source, adding typed reads: bytes, big-endian
 * ints, byte arrays and CRLF-terminated lines. A read that needs more bytes than the source still
 * has throws EOFException.
 */
public final class BufferedByteSource implements ByteSource {
    public final SinkBuffer buffer = new SinkBuffer();
    public final ByteSource source;
    public boolean closed;

    public BufferedByteSource(ByteSource source) {
        this.source = source;
    }

    @Override
    public long read(long byteCount, SinkBuffer sink) throws IOException {
        if (byteCount < 0L) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        if (this.buffer.size == 0L && this.source.read(8192L, this.buffer) == -1L) {
            return -1L;
        }
        return this.buffer.read(Math.min(byteCount, this.buffer.size), sink);
    }

    /** Buffers at least byteCount bytes; false when the source ends first. */
    public boolean request(long byteCount) throws IOException {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        while (this.buffer.size < byteCount) {
            if (this.source.read(8192L, this.buffer) == -1L) {
                return false;
            }
        }
        return true;
    }

    public void require(long byteCount) throws IOException {
        if (!request(byteCount)) {
            throw new EOFException();
        }
    }

    /** True when the buffer is empty and the source has no more bytes. */
    public boolean exhausted() throws IOException {
        return this.buffer.size == 0L && this.source.read(8192L, this.buffer) == -1L;
    }

    public byte readByte() throws IOException {
        require(1L);
        return this.buffer.readByte();
    }

    public short readShort() throws IOException {
        require(2L);
        return this.buffer.readShort();
    }

    public int readInt() throws IOException {
        require(4L);
        return this.buffer.readInt();
    }

    public void skip(long byteCount) throws IOException {
        while (byteCount > 0L) {
            if (this.buffer.size == 0L && this.source.read(8192L, this.buffer) == -1L) {
                throw new EOFException();
            }
            long toSkip = Math.min(byteCount, this.buffer.size);
            this.buffer.skip(toSkip);
            byteCount -= toSkip;
        }
    }

    public byte[] readByteArray(long byteCount) throws IOException {
        require(byteCount);
        return this.buffer.readByteArray(byteCount);
    }

    /** Reads everything up to the end of the source. */
    public byte[] readByteArray() throws IOException {
        while (this.source.read(8192L, this.buffer) != -1L) {
        }
        return this.buffer.readByteArray(this.buffer.size);
    }

    /**
     * Reads a line ending in LF or CRLF, without its terminator. Throws EOFException when the
     * source ends or more than limit bytes pass before the line ends.
     */
    public String readUtf8LineStrict(long limit) throws IOException {
        long scanned = 0L;
        while (true) {
            long index = this.buffer.indexOf((byte) '\n', scanned);
            if (index != -1L) {
                long end = index > 0L && this.buffer.getByte(index - 1L) == '\r' ? index - 1L : index;
                if (end > limit) {
                    break;
                }
                String line = this.buffer.readUtf8(end);
                this.buffer.skip(index + 1L - end);
                return line;
            }
            scanned = this.buffer.size;
            if (scanned > limit || this.source.read(8192L, this.buffer) == -1L) {
                break;
            }
        }
        throw new EOFException("\\n not found: limit=" + limit + " size=" + this.buffer.size);
    }

    @Override
    public TimeoutPolicy timeout() {
        return this.source.timeout();
    }

    @Override
    public void close() throws IOException {
        if (this.closed) {
            return;
        }
        this.closed = true;
        this.source.close();
        this.buffer.clear();
    }
}
