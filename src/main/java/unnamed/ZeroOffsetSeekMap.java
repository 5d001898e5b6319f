/*
 * Clock that always reports paused, an unset position, and for any time a pair of identical seek
 * points at that time with offset zero.
 */
package unnamed;

public final class ZeroOffsetSeekMap implements PlaybackClock {
    @Override
    public final boolean isPaused() {
        return true;
    }

    @Override
    public final ObjectPair sampleAt(long j) {
        SeekPoint seekPoint = new SeekPoint(j, 0L);
        return new ObjectPair(seekPoint, seekPoint);
    }

    @Override
    public final long position() {
        return EnginePlayer.TIME_UNSET;
    }
}
