package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Received bytes, read from the front. mark() and reset() work only where allSegmentsEmpty()
 * (mark support) says so.
 */
public abstract class ReadableBuffer implements Closeable {
    public abstract int size();

    /** The next byte, 0 to 255. */
    public abstract int readByte();

    public abstract void skip(int length);

    public abstract void readInto(byte[] dest, int offset, int length);

    public abstract void writeTo(OutputStream stream, int length) throws IOException;

    /** Removes the first length bytes and returns them as a buffer of their own. */
    public abstract ReadableBuffer takePrefix(int length);

    /** Whether mark() and reset() are supported. */
    public boolean allSegmentsEmpty() {
        return false;
    }

    public void mark() {
        throw new UnsupportedOperationException();
    }

    public void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void close() {
    }

    public final void checkReadable(int length) {
        if (size() < length) {
            throw new IndexOutOfBoundsException("length " + length + " > size " + size());
        }
    }
}
