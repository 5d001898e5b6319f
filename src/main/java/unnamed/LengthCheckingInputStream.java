/*
 * Wraps a stream that should yield expectedLength bytes and counts every byte read through it. If
 * the wrapped stream ends while fewer bytes than expected have arrived, that read throws an
 * IOException instead of returning -1.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthCheckingInputStream extends FilterInputStream {

    public final long expectedLength;
    public int bytesRead;

    public LengthCheckingInputStream(InputStream in, long expectedLength) {
        super(in);
        this.expectedLength = expectedLength;
    }

    @Override
    public synchronized int read() throws IOException {
        int result = in.read();
        // A byte maps to a count of 1 and end of stream to -1, so recordRead handles both read
        // forms in the same way.
        recordRead(result >= 0 ? 1 : -1);
        return result;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Routes through the three-argument read so the counting and the length check also apply
        // here.
        return read(buffer, 0, buffer.length);
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        int result = in.read(buffer, offset, length);
        recordRead(result);
        return result;
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports the larger of the bytes still expected and what the wrapped stream says is
        // ready; for example, expected 100, read 40 and in.available 10 give 60.
        long bytesRemaining = expectedLength - bytesRead;
        long availableFromIn = in.available();
        return (int) Math.max(bytesRemaining, availableFromIn);
    }

    /**
     * A result of 0 leaves the count unchanged; a negative result throws only while bytesRead is
     * below expectedLength, so an end reached after all expected bytes still returns -1.
     */
    public void recordRead(int result) throws IOException {
        if (result >= 0) {
            // Successfully read data from the underlying stream.
            bytesRead += result;
        } else if (expectedLength - bytesRead > 0) {
            // The underlying stream reached the end of the file before there was enough data.
            throw new IOException("Failed to read all expected data, expected: "
                    + expectedLength
                    + ", but read: "
                    + bytesRead);
        }
    }
}
