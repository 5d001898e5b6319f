/*
 * Reports a playback position, a paused flag and an ObjectPair sampled for a time.
 */
package unnamed;

public interface PlaybackClock {

    long position();

    boolean isPaused();

    ObjectPair sampleAt(long timeNs);
}
