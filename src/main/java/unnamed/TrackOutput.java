package unnamed;

/**
 * Receives one track from an extractor: its format, the sample bytes (from a SampleBuffer or read
 * straight from the input) and, once a sample's bytes are written, its metadata. A sample's bytes
 * end offset bytes before the last byte written; flags bit 0 marks a key frame.
 */
public interface TrackOutput {
    void format(Format format);

    /** Reads up to length bytes of sample data from input; -1 at the end of the input. */
    int readSampleData(InputStream2 input, int length, boolean allowEndOfInput);

    void sampleData(SampleBuffer data, int length, int part);

    void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoInfo2 cryptoData);

    default void writeSampleData(int length, SampleBuffer data) {
        sampleData(data, length, 0);
    }

    default int readData(InputStream2 input, int length, boolean allowEndOfInput) {
        return readSampleData(input, length, allowEndOfInput);
    }
}
