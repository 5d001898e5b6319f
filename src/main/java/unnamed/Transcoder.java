package unnamed;

/**
 * A subtitle parser: turns the bytes of a subtitle sample or file into cues with their times.
 * decodeInto hands each group of cues (a Frame) to output as it is found; decode gives them all
 * at once, looked up by time.
 */
public interface Transcoder {
    void decodeInto(byte[] data, int offset, int length, DecodeCallback outputOptions, DecodeOptions output);

    TimeSeriesIndex decode(byte[] data, int offset, int length) throws AudioDecodeException;

    /** Forgets any state kept from earlier input. */
    void reset();
}
