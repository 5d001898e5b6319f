/*
 * Record of an order number, a timestamp and a flag; the constructor takes order first.
 */
package unnamed;

public final class TimedFlag {
    public final long timestamp;
    public final boolean flag;
    public final int order;

    public TimedFlag(int i, long j, boolean z) {
        this.timestamp = j;
        this.flag = z;
        this.order = i;
    }
}
