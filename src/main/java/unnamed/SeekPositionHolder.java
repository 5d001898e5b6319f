package unnamed;

/**
 * Where an extractor wants the input to continue from: a readSample result of 1 asks the caller to
 * reopen the input at position.
 */
public final class SeekPositionHolder {
    public long position;
}
