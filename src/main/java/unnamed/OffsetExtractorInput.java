/*
 * Reads, peeks and skips go to the wrapped input unchanged, because they work on byte counts and
 * buffers rather than on absolute positions. Only the members that report a position, report the
 * length or take a position translate it by startOffset. An extractor can therefore parse an
 * embedded stream as if its first byte were position 0, while retries still reach the right place
 * in the whole input.
 */
package unnamed;

/**
 * Shows an input to an extractor as if it started startOffset bytes in: positions and the length
 * are given less startOffset, and a retry position is taken back. The last argument is unused.
 */
public final class OffsetExtractorInput implements PositionInput {
    public final PositionInput input;
    public final long startOffset;

    public OffsetExtractorInput(PositionInput input, long startOffset, int unused) {
        this.input = input;
        this.startOffset = startOffset;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        return this.input.read(buffer, offset, length);
    }

    @Override
    public boolean tryReadFully(byte[] buffer, int offset, int length, boolean allowEndOfInput) {
        return this.input.tryReadFully(buffer, offset, length, allowEndOfInput);
    }

    @Override
    public void readFully(byte[] buffer, int offset, int length) {
        this.input.readFully(buffer, offset, length);
    }

    @Override
    public int skipUpTo(int length) {
        return this.input.skipUpTo(length);
    }

    @Override
    public boolean peekFully(int length, boolean allowEndOfInput) {
        return this.input.peekFully(length, allowEndOfInput);
    }

    @Override
    public void skipFully(int length) {
        this.input.skipFully(length);
    }

    @Override
    public int readAvailable(byte[] buffer, int offset, int length) {
        return this.input.readAvailable(buffer, offset, length);
    }

    @Override
    public boolean tryPeekFully(byte[] buffer, int offset, int length, boolean allowEndOfInput) {
        return this.input.tryPeekFully(buffer, offset, length, allowEndOfInput);
    }

    @Override
    public void peekFully(byte[] buffer, int offset, int length) {
        this.input.peekFully(buffer, offset, length);
    }

    @Override
    public boolean advancePeek(int length, boolean allowEndOfInput) {
        return this.input.advancePeek(length, allowEndOfInput);
    }

    @Override
    public void advancePeekPosition(int length) {
        this.input.advancePeekPosition(length);
    }

    @Override
    public void resetPeekPosition() {
        this.input.resetPeekPosition();
    }

    @Override
    public long getPeekPosition() {
        // The peek position is shifted the same way as the read position, so the two stay
        // comparable: for example, a wrapped peek position of 1500 with startOffset 1000 is
        // reported as 500.
        return this.input.getPeekPosition() - this.startOffset;
    }

    @Override
    public long getPosition() {
        return this.input.getPosition() - this.startOffset;
    }

    @Override
    public long length() {
        long length = this.input.length();
        // -1 means the length is unknown and passes through as is; otherwise, for example, a
        // 10000-byte input with startOffset 1000 reports 9000.
        return length == -1 ? -1 : length - this.startOffset;
    }

    @Override
    public void setRetryFailure(long position, Throwable throwable) {
        // The caller gives a relative position, so adding startOffset maps it back into the
        // wrapped input's terms: for example, 200 becomes 1200.
        this.input.setRetryFailure(position + this.startOffset, throwable);
    }
}
