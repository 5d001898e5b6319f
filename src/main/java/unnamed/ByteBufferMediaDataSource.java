/*
 * Serves media bytes from one ByteBuffer through MediaDataSource. readAt moves the shared buffer's
 * position and copies up to size bytes, and getSize reports the buffer's limit.
 */
package unnamed;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferMediaDataSource extends MediaDataSource {

    public final ByteBuffer buffer;

    public ByteBufferMediaDataSource(final ByteBuffer buffer) {
        super();
        this.buffer = buffer;
    }

    @Override
    public final int readAt(final long position,
                            final byte[] buffer,
                            final int offset,
                            final int size) {
        // A position at or past the limit reports end of data as -1.
        if (position >= this.buffer.limit()) {
            return -1;
        }
        ((Buffer) this.buffer).position((int) position);
        // For example, with limit 100, position 90 and size 32, remaining is 10, so 10 bytes are
        // copied and 10 is returned.
        final int num = Math.min(size, this.buffer.remaining());
        this.buffer.get(buffer, offset, num);
        return num;
    }

    @Override
    public final long getSize() {
        return buffer.limit();
    }

    @Override
    public final void close() {
        // noop
    }
}
