package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/** Small I/O helpers shared by the HTTP client: quiet closing, bounds checks, skipping a body. */
public final class Util {

    private Util() {
    }

    /** Closes closeable, ignoring a null one and any exception except an unchecked one. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /** Reads a 24-bit big-endian number, as HTTP/2 frame lengths are written. */
    public static int readMedium(BufferedByteSource source) throws IOException {
        return (source.readByte() & 255) << 16 | (source.readByte() & 255) << 8 | (source.readByte() & 255);
    }

    /**
     * Reads source to its end within timeoutMillis, dropping the bytes. Returns false when the
     * time ran out first; other I/O failures propagate.
     */
    public static boolean discard(ByteSource source, int timeoutMillis) throws IOException {
        long now = System.nanoTime();
        TimeoutPolicy timeout = source.timeout();
        long original = timeout.hasDeadline() ? timeout.deadlineNanoTime() - now : Long.MAX_VALUE;
        timeout.deadlineNanoTime(now + Math.min(original, TimeUnit.MILLISECONDS.toNanos(timeoutMillis)));
        try {
            SinkBuffer skipped = new SinkBuffer();
            while (source.read(8192L, skipped) != -1L) {
                skipped.clear();
            }
            return true;
        } catch (InterruptedIOException e) {
            return false;
        } finally {
            if (original == Long.MAX_VALUE) {
                timeout.clearDeadline();
            } else {
                timeout.deadlineNanoTime(now + original);
            }
        }
    }

    /** Rethrows thrown, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
