/*
 * Pair of a long time value and an int index.
 */
package unnamed;

public final class PositionStamp {
    public final long timeUs;
    public final int index;

    public PositionStamp(long j, int i) {
        this.timeUs = j;
        this.index = i;
    }
}
