package unnamed;

/**
 * A seek map that also maps a byte position back to its media time, and knows where the media data
 * ends (-1 when unknown) and its average bitrate (-2147483647 when unknown).
 */
public interface PositionMapper extends PlaybackClock {
    long timeAt(long position);

    long endPosition();

    int averageBitrate();
}
