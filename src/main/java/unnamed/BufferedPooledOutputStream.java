/*
 * Collects bytes in an array borrowed from an ArrayPool and writes them to a FileOutputStream in
 * whole-buffer chunks or on flush. A write that arrives while the buffer is empty and is at least
 * a buffer long skips the buffer. close flushes, closes the file and then gives the array back, so
 * nothing may be written after close.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

// Buffers writes in a pooled array that is handed back to the pool on close.
public final class BufferedPooledOutputStream extends OutputStream {
    public final ArrayPool bufferPool;
    public int bufferedCount;
    public byte[] buffer;
    public final FileOutputStream out;

    public BufferedPooledOutputStream(FileOutputStream out, ArrayPool arrayPool) {
        this.out = out;
        this.bufferPool = arrayPool;
        // All size checks use buffer.length rather than 65536, so they follow whatever array the
        // pool returns.
        this.buffer = (byte[]) arrayPool.get(65536, byte[].class);
    }

    @Override
    public final void close() throws IOException {
        OutputStream out = this.out;
        // out.close runs even if flushing throws; the array goes back to the pool only when both
        // succeed.
        try {
            flush();
        } finally {
            out.close();
        }
        byte[] bArr = this.buffer;
        if (bArr != null) {
            this.bufferPool.put(bArr);
            this.buffer = null;
        }
    }

    @Override
    public final void flush() throws IOException {
        int i = this.bufferedCount;
        OutputStream out = this.out;
        if (i > 0) {
            out.write(this.buffer, 0, i);
            this.bufferedCount = 0;
        }
        out.flush();
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) throws IOException {
        int written = 0;
        do {
            int remaining = length - written;
            int start = offset + written;
            int count = this.bufferedCount;
            OutputStream out = this.out;
            // The bypass needs an empty buffer so that earlier buffered bytes are never written
            // after this chunk.
            if (count == 0 && remaining >= this.buffer.length) {
                out.write(bytes, start, remaining);
                return;
            }
            // Example with a 65536-byte buffer holding 60000 bytes and a 10000-byte write: 5536
            // bytes fill the buffer, it is written out and reset, and the next pass copies the
            // remaining 4464 into it.
            int toCopy = Math.min(remaining, this.buffer.length - count);
            System.arraycopy(bytes, start, this.buffer, this.bufferedCount, toCopy);
            int newCount = this.bufferedCount + toCopy;
            this.bufferedCount = newCount;
            written += toCopy;
            byte[] buf = this.buffer;
            if (newCount == buf.length && newCount > 0) {
                out.write(buf, 0, newCount);
                this.bufferedCount = 0;
            }
        } while (written < length);
    }

    @Override
    public final void write(byte[] bArr) throws IOException {
        write(bArr, 0, bArr.length);
    }

    @Override
    public final void write(int i) throws IOException {
        byte[] buf = this.buffer;
        int count = this.bufferedCount;
        this.bufferedCount = count + 1;
        // The buffer is written out as soon as it fills, so bufferedCount stays below
        // buffer.length between calls and the next index is valid.
        buf[count] = (byte) i;
        int newCount = this.bufferedCount;
        if (newCount == buf.length && newCount > 0) {
            this.out.write(buf, 0, newCount);
            this.bufferedCount = 0;
        }
    }
}
