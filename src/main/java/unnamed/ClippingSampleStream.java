package unnamed;

/**
 * A sample stream of a ClippingMediaPeriod: gives nothing while the period still has to report its
 * start discontinuity, and ends the stream at the clip end.
 */
public final class ClippingSampleStream implements SampleStream {
    public final ClippingMediaPeriod parent;
    public final SampleStream sampleStream;
    /** Whether the end of the stream was given; a seek clears it. */
    public boolean discontinuityPending;

    public ClippingSampleStream(ClippingMediaPeriod parent, SampleStream sampleStream) {
        this.parent = parent;
        this.sampleStream = sampleStream;
    }

    @Override
    public boolean isReady() {
        return !this.parent.hasPendingDiscontinuity() && this.sampleStream.isReady();
    }

    @Override
    public void maybeThrowError() {
        this.sampleStream.maybeThrowError();
    }

    @Override
    public int readData(ConnectionConfig formatHolder, InputBuffer buffer, int flags) {
        if (this.parent.hasPendingDiscontinuity()) {
            return -3;
        }
        if (this.discontinuityPending) {
            buffer.setFlags(4);
            return -4;
        }
        long bufferedPositionUs = this.parent.getBufferedPositionUs();
        int result = this.sampleStream.readData(formatHolder, buffer, flags);
        long endUs = this.parent.endUs;
        // A sample at or past the end, or nothing left before it, ends the stream.
        if (endUs != Long.MIN_VALUE && ((result == -4 && buffer.timeUs >= endUs) || (result == -3 && bufferedPositionUs == Long.MIN_VALUE))) {
            buffer.clear();
            buffer.setFlags(4);
            this.discontinuityPending = true;
            return -4;
        }
        return result;
    }

    @Override
    public int skipData(long positionUs) {
        if (this.parent.hasPendingDiscontinuity()) {
            return -3;
        }
        return this.sampleStream.skipData(positionUs);
    }
}
