package unnamed;

import java.io.EOFException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * An in-memory byte queue between a source and a sink (okio's Buffer): writes append at the end,
 * reads take from the front, and write(long, SinkBuffer)/read(long, SinkBuffer) move bytes from
 * one buffer to another. size is the number of bytes held. The bytes sit in one array, data, from
 * head to head + size, so a cursor over the buffer can mask them in place. Multi-byte numbers are
 * big-endian. Reading more bytes than are held throws EOFException, unchecked.
 */
public final class SinkBuffer {
    public long size;
    public byte[] data = new byte[0];
    public int head;

    /** Makes room for count more bytes after the held ones. */
    private void reserve(long count) {
        int held = (int) this.size;
        if (this.head + held + count <= this.data.length) {
            return;
        }
        if (held + count > Integer.MAX_VALUE - 8) {
            throw new IllegalStateException("buffer too large");
        }
        byte[] target = this.data;
        if (held + count > this.data.length) {
            target = new byte[(int) Math.max(held + count, Math.max(8192L, this.data.length * 2L))];
        }
        System.arraycopy(this.data, this.head, target, 0, held);
        this.data = target;
        this.head = 0;
    }

    private void require(long count) {
        if (this.size < count) {
            throw Util.<RuntimeException>sneakyThrow(new EOFException());
        }
    }

    private void consume(long count) {
        this.head += (int) count;
        this.size -= count;
        if (this.size == 0L) {
            this.head = 0;
        }
    }

    public void write(byte[] source, int offset, int byteCount) {
        Util.checkOffsetAndCount(source.length, offset, byteCount);
        reserve(byteCount);
        System.arraycopy(source, offset, this.data, this.head + (int) this.size, byteCount);
        this.size += byteCount;
    }

    /** Moves byteCount bytes from the front of source to the end of this buffer. */
    public void write(long byteCount, SinkBuffer source) {
        Util.checkOffsetAndCount(source.size, 0L, byteCount);
        write(source.data, source.head, (int) byteCount);
        source.consume(byteCount);
    }

    /** Moves up to byteCount bytes to sink; -1 when this buffer is empty. */
    public long read(long byteCount, SinkBuffer sink) {
        if (byteCount < 0L) {
            TaskDispatcher.failIllegalArgument("byteCount < 0: " + byteCount);
        }
        if (this.size == 0L) {
            return -1L;
        }
        long count = Math.min(byteCount, this.size);
        sink.write(count, this);
        return count;
    }

    public void writeByte(int b) {
        reserve(1L);
        this.data[this.head + (int) this.size] = (byte) b;
        this.size++;
    }

    public void writeShort(int s) {
        writeByte(s >>> 8);
        writeByte(s);
    }

    public void writeInt(int i) {
        writeShort(i >>> 16);
        writeShort(i);
    }

    public void writeUtf8(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        write(bytes, 0, bytes.length);
    }

    public void writeByteString(ByteString byteString) {
        write(byteString.data, 0, byteString.data.length);
    }

    /** The byte at index from the front, without removing it. */
    public byte getByte(long index) {
        Util.checkOffsetAndCount(this.size, index, 1L);
        return this.data[this.head + (int) index];
    }

    public byte readByte() {
        require(1L);
        byte b = this.data[this.head];
        consume(1L);
        return b;
    }

    public short readShort() {
        require(2L);
        return (short) ((readByte() & 255) << 8 | (readByte() & 255));
    }

    public int readInt() {
        require(4L);
        return (readShort() & 65535) << 16 | (readShort() & 65535);
    }

    public byte[] readByteArray(long byteCount) {
        require(byteCount);
        byte[] bytes = Arrays.copyOfRange(this.data, this.head, this.head + (int) byteCount);
        consume(byteCount);
        return bytes;
    }

    public String readUtf8(long byteCount) {
        return new String(readByteArray(byteCount), StandardCharsets.UTF_8);
    }

    public void skip(long byteCount) {
        require(byteCount);
        consume(byteCount);
    }

    /** Index of the first b at or after fromIndex, or -1. */
    public long indexOf(byte b, long fromIndex) {
        for (long i = Math.max(0L, fromIndex); i < this.size; i++) {
            if (this.data[this.head + (int) i] == b) {
                return i;
            }
        }
        return -1L;
    }

    public void clear() {
        this.size = 0L;
        this.head = 0;
    }
}
