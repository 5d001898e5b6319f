/*
 * A contract for a component that is given a format, a listener and playback settings, takes timed
 * samples, and can be prepared, flushed and reset. Only prepare declares WrappedException.
 */
package unnamed;

public interface SampleSink {
    void prepare() throws WrappedException;

    void flush();

    void reset();

    void setFormat(Format p0);

    void setListener(Buffer3 p0);

    void setPlaybackParameters(BitmapFactory2 p0);

    void setVolume(CallState p0);

    void writeSample(ConnectionConfig p0, Buffer3 p1, long p2);

    void onProcessingEnded();

    void onProcessingPositionChanged(long timeUs, float[] values);
}
