/*
 * Gives an extractor a byte input over a data source, with peeking ahead before it reads. Read,
 * skip and peek calls take bytes from peekBuffer first and then from upstream. The absolute read
 * position moves only when bytes are read or skipped. Peeking moves a second position, held
 * relative to it, that a reset brings back. Peeked bytes stay buffered until read or skipped, so
 * the buffer grows as far ahead as callers peek.
 */
package unnamed;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.util.Arrays;

/**
 * A PositionInput over an open data source, starting at byte position of the resource whose
 * length (-1 when unknown) is length. Peeked bytes are kept in a buffer until they are read or
 * skipped; reading or skipping brings the peek position back to the read position.
 */
public final class DefaultExtractorInput implements PositionInput {
    public final InputStream2 upstream;
    public final long streamLength;
    public long position;
    public byte[] peekBuffer = new byte[65536];
    /** Bytes held in peekBuffer, from the read position on. */
    public int peekBufferLength;
    /** The peek position, relative to the read position. */
    public int peekBufferPosition;
    public final byte[] scratch = new byte[4096];

    public DefaultExtractorInput(InputStream2 upstream, long position, long length) {
        this.upstream = upstream;
        this.position = position;
        this.streamLength = length;
    }

    /** Reads from upstream: the count read, or -1 at its end. */
    public int readUpstream(byte[] buffer, int offset, int length) {
        // An interrupted thread gets an InterruptedIOException before any upstream read;
        // Thread.interrupted also clears the flag.
        if (Thread.interrupted()) {
            throw Util.<RuntimeException>sneakyThrow(new InterruptedIOException());
        }
        int read;
        // A zero-byte read is retried so callers see either progress or -1; with length 0 one call
        // is made and its result returned.
        do {
            read = this.upstream.read(buffer, offset, length);
        } while (read == 0 && length > 0);
        return read;
    }

    /** Drops up to length peeked bytes from the front of the buffer, copying them to target if any. */
    public int takePeeked(byte[] target, int offset, int length) {
        // Example: 10 bytes held, 4 asked for, so 4 are handed over and the other 6 move to the
        // front, leaving peekBufferLength 6.
        int count = Math.min(this.peekBufferLength, length);
        if (count == 0) {
            return 0;
        }
        if (target != null) {
            System.arraycopy(this.peekBuffer, 0, target, offset, count);
        }
        System.arraycopy(this.peekBuffer, count, this.peekBuffer, 0, this.peekBufferLength - count);
        this.peekBufferLength -= count;
        // The read position has moved past the old peek start, so peeking begins again from the
        // new read position.
        this.peekBufferPosition = 0;
        return count;
    }

    /** Reads or skips (target null) length bytes; see tryReadFully. */
    public boolean consume(byte[] target, int offset, int length, boolean allowEndOfInput) {
        int done = takePeeked(target, offset, length);
        // Once the peeked bytes run out, the rest comes from upstream; a skip reads into scratch
        // in chunks of at most 4096 bytes.
        while (done < length) {
            int read = target != null
                    ? readUpstream(target, offset + done, length - done)
                    : readUpstream(this.scratch, 0, Math.min(length - done, this.scratch.length));
            // Bytes already taken still count toward position. Example: 8 wanted, 3 from the
            // buffer, then end of input, so position grows by 3 and EOFException is thrown. Only a
            // request that got nothing at all may return false.
            if (read == -1) {
                this.position += done;
                if (allowEndOfInput && done == 0) {
                    return false;
                }
                throw Util.<RuntimeException>sneakyThrow(new EOFException());
            }
            done += read;
        }
        this.position += done;
        return true;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        int read = takePeeked(buffer, offset, length);
        // Only one source is used per call, so a read that drains peeked bytes can return fewer
        // than asked even when upstream has more.
        if (read == 0) {
            read = readUpstream(buffer, offset, length);
        }
        if (read > 0) {
            this.position += read;
        }
        return read;
    }

    @Override
    public boolean tryReadFully(byte[] buffer, int offset, int length, boolean allowEndOfInput) {
        return consume(buffer, offset, length, allowEndOfInput);
    }

    @Override
    public void readFully(byte[] buffer, int offset, int length) {
        consume(buffer, offset, length, false);
    }

    @Override
    public int skipUpTo(int length) {
        int skipped = takePeeked(null, 0, length);
        if (skipped == 0) {
            skipped = readUpstream(this.scratch, 0, Math.min(length, this.scratch.length));
        }
        if (skipped > 0) {
            this.position += skipped;
        }
        return skipped;
    }

    @Override
    public boolean peekFully(int length, boolean allowEndOfInput) {
        return consume(null, 0, length, allowEndOfInput);
    }

    @Override
    public void skipFully(int length) {
        consume(null, 0, length, false);
    }

    public void ensurePeekCapacity(int length) {
        int needed = this.peekBufferPosition + length;
        // Example: peek position 100 and 65536 more bytes needed, so 65636 exceeds 65536 and the
        // buffer becomes max(65636, 131072) = 131072 bytes.
        if (needed > this.peekBuffer.length) {
            this.peekBuffer = Arrays.copyOf(this.peekBuffer, Math.max(needed, this.peekBuffer.length * 2));
        }
    }

    @Override
    public int readAvailable(byte[] buffer, int offset, int length) {
        ensurePeekCapacity(length);
        int available = this.peekBufferLength - this.peekBufferPosition;
        int count;
        // Buffered bytes past the peek position are served first. Only when there are none is
        // upstream read, appending at the peek position, which then equals peekBufferLength.
        if (available == 0) {
            count = readUpstream(this.peekBuffer, this.peekBufferPosition, length);
            if (count == -1) {
                return -1;
            }
            this.peekBufferLength += count;
        } else {
            count = Math.min(length, available);
        }
        System.arraycopy(this.peekBuffer, this.peekBufferPosition, buffer, offset, count);
        this.peekBufferPosition += count;
        return count;
    }

    @Override
    public boolean advancePeek(int length, boolean allowEndOfInput) {
        ensurePeekCapacity(length);
        int available = this.peekBufferLength - this.peekBufferPosition;
        // Upstream bytes are appended after everything already buffered, until length bytes lie
        // past the peek position.
        while (available < length) {
            int read = readUpstream(this.peekBuffer, this.peekBufferLength, length - available);
            if (read == -1) {
                // False only when nothing at all was available and the caller allows end of input;
                // the peek position is then left unchanged.
                if (allowEndOfInput && available == 0) {
                    return false;
                }
                throw Util.<RuntimeException>sneakyThrow(new EOFException());
            }
            this.peekBufferLength += read;
            available += read;
        }
        this.peekBufferPosition += length;
        return true;
    }

    @Override
    public boolean tryPeekFully(byte[] buffer, int offset, int length, boolean allowEndOfInput) {
        if (!advancePeek(length, allowEndOfInput)) {
            return false;
        }
        // The bytes just passed over by advancePeek sit directly before the new peek position.
        System.arraycopy(this.peekBuffer, this.peekBufferPosition - length, buffer, offset, length);
        return true;
    }

    @Override
    public void peekFully(byte[] buffer, int offset, int length) {
        tryPeekFully(buffer, offset, length, false);
    }

    @Override
    public void advancePeekPosition(int length) {
        advancePeek(length, false);
    }

    @Override
    public void resetPeekPosition() {
        this.peekBufferPosition = 0;
    }

    @Override
    public long getPeekPosition() {
        // The absolute peek position is the read position plus the relative offset.
        return this.position + this.peekBufferPosition;
    }

    @Override
    public long getPosition() {
        return this.position;
    }

    @Override
    public long length() {
        return this.streamLength;
    }

    @Override
    public void setRetryFailure(long position, Throwable throwable) {
        // The read position is set back to the given position before the failure is rethrown.
        this.position = position;
        throw Util.<RuntimeException>sneakyThrow(throwable);
    }
}
