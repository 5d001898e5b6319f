package unnamed;

import java.util.ArrayList;

/**
 * The display sets a SUP reader has read so far, in reading order, which also serve as its seek
 * map: every time maps to the start of the stream (position 0), which is then read again; the
 * duration is the time of the last display set read (unknown before the first). Callers hold the
 * list's lock while they read items.
 */
public final class DurationList implements PlaybackClock {
    public final ArrayList items = new ArrayList();

    /** Adds a display set later than the last one; reading again after a seek adds nothing twice. */
    public synchronized void add(DurationHolder displaySet) {
        if (this.items.isEmpty() || ((DurationHolder) this.items.get(this.items.size() - 1)).timeUs < displaySet.timeUs) {
            this.items.add(displaySet);
        }
    }

    @Override
    public synchronized long position() {
        return this.items.isEmpty() ? EnginePlayer.TIME_UNSET : ((DurationHolder) this.items.get(this.items.size() - 1)).timeUs;
    }

    @Override
    public boolean isPaused() {
        return true;
    }

    @Override
    public ObjectPair sampleAt(long timeUs) {
        SeekPoint start = new SeekPoint(timeUs, 0L);
        return new ObjectPair(start, start);
    }
}
