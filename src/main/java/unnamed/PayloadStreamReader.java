package unnamed;

/**
 * Reads one elementary stream out of the packets of a transport or program stream: each packet's
 * payload goes to consume between packetStarted (with its time, -9223372036854775807 when none)
 * and packetFinished.
 */
public interface PayloadStreamReader {
    void reset();

    void createTracks(ExtractorOutput extractorOutput, TrackIdSource idGenerator);

    void packetStarted(long pesTimeUs, int flags);

    void consume(SampleBuffer data);

    void packetFinished(boolean isEndOfInput);
}
