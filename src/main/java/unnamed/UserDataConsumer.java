package unnamed;

/**
 * Reads the user data units of a video stream (closed captions) into tracks of their own.
 */
public interface UserDataConsumer {
    void createTracks(ExtractorOutput extractorOutput, TrackIdSource idGenerator);

    void consume(long pesTimeUs, SampleBuffer userData);
}
