package unnamed;

/** An audio buffer arrived at another presentation time than the one expected. */
public final class PresentationTimeException extends Exception {
    public final long actualPresentationTimeUs;
    public final long expectedPresentationTimeUs;

    public PresentationTimeException(long actualPresentationTimeUs, long expectedPresentationTimeUs) {
        super("Unexpected audio track timestamp discontinuity: expected " + expectedPresentationTimeUs + ", got " + actualPresentationTimeUs);
        this.actualPresentationTimeUs = actualPresentationTimeUs;
        this.expectedPresentationTimeUs = expectedPresentationTimeUs;
    }
}
