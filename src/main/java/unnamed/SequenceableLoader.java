package unnamed;

/**
 * Something that loads media ahead of playback in steps: where its buffer ends and its next load
 * starts (Long.MIN_VALUE at the end of the source), whether it is loading, and a request to load
 * more.
 */
public interface SequenceableLoader {
    long getBufferedPositionUs();

    long getNextLoadPositionUs();

    boolean continueLoading(LoadingInfo loadingInfo);

    boolean isLoading();

    void reevaluateBuffer(long positionUs);
}
