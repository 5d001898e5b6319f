/*
 * Format calls and sample metadata are ignored, and sample bytes are skipped or read into a
 * scratch buffer that is overwritten.
 */
package unnamed;

/** A TrackOutput that reads and drops every byte of its track. */
public final class DummyTrackOutput implements TrackOutput {
    private final byte[] scratch = new byte[4096];

    @Override
    public void format(Format format) {
    }

    /**
     * A call reads at most 4096 bytes, so a longer sample takes several calls; it returns whatever
     * input.read reports.
     */
    @Override
    public int readSampleData(InputStream2 input, int length, boolean allowEndOfInput) {
        return input.read(scratch, 0, Math.min(length, scratch.length));
    }

    @Override
    public void sampleData(SampleBuffer data, int length, int part) {
        data.skipBytes(length);
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoInfo2 cryptoData) {
    }
}
