/*
 * Byte source that reads one HTTP/2 header block spread over several frames of a buffered source.
 * flags, length, padding and streamId describe the current frame and start at zero. While length
 * is nonzero, read returns payload bytes. Once length reaches zero, read skips the padding and
 * parses the next frame header, which must be a CONTINUATION frame on the same stream. A frame
 * with flag bit 4 set ends the block, and close leaves the underlying source open.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;

public final class ContinuationSource implements ByteSource {
    public int flags;
    public int length;
    public int padding;
    public int streamId;

    public final BufferedByteSource source;

    public ContinuationSource(BufferedByteSource source) {
        if (source == null) {
            throw new NullPointerException("source == null");
        }
        this.source = source;
    }

    @Override
    public final TimeoutPolicy timeout() {
        return this.source.timeout();
    }

    @Override
    public final void close() {
    }

    @Override
    public final long read(long byteCount, SinkBuffer sink) {
        try {
            if (sink != null) {
                while (true) {
                    int i = this.length;
                    BufferedByteSource input = this.source;
                    if (i != 0) {
                        // At most the bytes left in the current frame are read. For example,
                        // byteCount 8192 with length 100 reads up to 100, and length drops by the
                        // count actually read.
                        long count = input.read(Math.min(byteCount, i), sink);
                        if (count == -1) {
                            return -1L;
                        }
                        this.length -= (int) count;
                        return count;
                    }
                    input.skip(this.padding);
                    this.padding = 0;
                    if ((this.flags & 4) != 0) {
                        return -1L;
                    }
                    int i2 = this.streamId;
                    // The frame header is a 24-bit length, a type byte and a flags byte, then a
                    // 32-bit stream id with its reserved top bit masked off.
                    this.length = Util.readMedium(input);
                    int readByte = input.readByte() & 255;
                    this.flags = input.readByte() & 255;
                    if (Http2.logger.isLoggable(Level.FINE)) {
                        ByteString byteString = Http2.connectionPreface;
                        Http2.logger.fine(Http2.formatHeader(true, this.streamId, this.length, readByte, this.flags));
                    }
                    int readInt = input.readInt() & Integer.MAX_VALUE;
                    this.streamId = readInt;
                    // The check runs after streamId is stored, so a wrong frame type still leaves
                    // the new header in the fields.
                    if (readByte != 9) {
                        throw new IOException(readByte + " != TYPE_CONTINUATION");
                    }
                    if (readInt != i2) {
                        Preconditions.fail("TYPE_CONTINUATION streamId changed");
                        return 0L;
                    }
                }
            } else {
                throw new NullPointerException("sink == null");
            }
        } catch (Throwable th) {
            // Checked exceptions from the underlying source pass through unwrapped instead of
            // being wrapped in a RuntimeException.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked I/O errors without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
