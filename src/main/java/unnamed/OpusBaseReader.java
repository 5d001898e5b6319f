package unnamed;

/**
 * Reads the packets of one codec in an Ogg stream for BaseExtractor: readHeaders takes the header
 * packets (false at the first audio packet), getDurationUs gives a packet's length in samples at
 * sampleRate.
 */
public abstract class OpusBaseReader {
    public long sampleRate;

    /** Forgets the state of the packets read so far; isPositionReset when reading starts over. */
    public void onFlush(boolean isPositionReset) {
    }

    public abstract boolean readHeaders(SampleBuffer data, long position, SetupData setupData) throws ParserException;

    public abstract long getDurationUs(SampleBuffer data);
}
