package unnamed;

/**
 * The input an extractor reads: a byte stream with a read position and, ahead of it, a peek
 * position for looking at bytes without consuming them (resetPeekPosition brings it back to the
 * read position). length is -1 when unknown. The try/boolean forms return false when the input
 * ends before the first byte and allowEndOfInput is true; an end inside the range throws
 * EOFException. I/O failures are thrown as IOException without being declared.
 */
public interface PositionInput extends InputStream2 {
    boolean tryReadFully(byte[] buffer, int offset, int length, boolean allowEndOfInput);

    void readFully(byte[] buffer, int offset, int length);

    /** Skips up to length bytes; returns how many, or -1 at the end of the input. */
    int skipUpTo(int length);

    /** Skips length bytes. */
    boolean peekFully(int length, boolean allowEndOfInput);

    void skipFully(int length);

    /** Peeks up to length bytes; returns how many, or -1 at the end of the input. */
    int readAvailable(byte[] buffer, int offset, int length);

    boolean tryPeekFully(byte[] buffer, int offset, int length, boolean allowEndOfInput);

    void peekFully(byte[] buffer, int offset, int length);

    boolean advancePeek(int length, boolean allowEndOfInput);

    void advancePeekPosition(int length);

    void resetPeekPosition();

    long getPeekPosition();

    long getPosition();

    long length();

    /** Asks the caller to retry the read from position, by throwing throwable. */
    void setRetryFailure(long position, Throwable throwable);
}
