package unnamed;

/**
 * The seek map of a stream that cannot be sought: it knows only the duration (position(), -9223372036854775807 when
 * unknown), and every time maps to the start of the stream.
 */
public class DurationOnlyMap implements PlaybackClock {
    public final long durationUs;

    public DurationOnlyMap(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public final long position() {
        return this.durationUs;
    }

    @Override
    public final boolean isPaused() {
        return false;
    }

    @Override
    public final ObjectPair sampleAt(long timeUs) {
        SeekPoint start = new SeekPoint(0, 0);
        return new ObjectPair(start, start);
    }
}
