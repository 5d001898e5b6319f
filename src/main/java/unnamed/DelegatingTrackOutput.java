/*
 * Passes every track output call straight to downstream, except that each Format first goes
 * through the transformer, so downstream only sees rewritten formats. The two convenience methods
 * route through sampleData and readSampleData in this class rather than calling downstream
 * directly.
 */
package unnamed;

public final class DelegatingTrackOutput implements TrackOutput {
    public final TrackOutput downstream;
    public final FormatTransformer transformer;

    public DelegatingTrackOutput(TrackOutput downstream, FormatTransformer transformer) {
        this.downstream = downstream;
        this.transformer = transformer;
    }

    @Override // unnamed.TrackOutput
    public final void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoInfo2 cryptoInfo2) {
        this.downstream.sampleMetadata(timeUs, flags, size, offset, cryptoInfo2);
    }

    @Override // unnamed.TrackOutput
    public final void sampleData(SampleBuffer sampleBuffer, int length, int offset) {
        sampleBuffer.getClass();
        this.downstream.sampleData(sampleBuffer, length, offset);
    }

    @Override // unnamed.TrackOutput
    public final int readSampleData(InputStream2 inputStream2, int length, boolean allowEndOfStream) {
        inputStream2.getClass();
        return this.downstream.readSampleData(inputStream2, length, allowEndOfStream);
    }

    @Override // unnamed.TrackOutput
    public final void format(Format format) {
        format.getClass();
        // The transformer's result is cast back to Format, so anything else it returns throws
        // ClassCastException here.
        this.downstream.format((Format) this.transformer.invoke(format));
    }

    @Override // unnamed.TrackOutput
    public final void writeSampleData(int length, SampleBuffer sampleBuffer) {
        // Fixed offset 0, with the arguments reordered to sampleData's (buffer, length, offset)
        // order.
        sampleData(sampleBuffer, length, 0);
    }

    @Override // unnamed.TrackOutput
    public final int readData(InputStream2 inputStream2, int length, boolean allowEndOfStream) {
        return readSampleData(inputStream2, length, allowEndOfStream);
    }
}
